package com.fenmetra.commercialnews.loader;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;

class ImageDownloadCallback implements FutureCallback<Bitmap> {
    final ImageLoader loader;
    final File file;
    final SubsamplingScaleImageView subsampledView;
    final String name;
    final ImageView imageView;
    final String url;

    ImageDownloadCallback(ImageLoader loader, File file, SubsamplingScaleImageView subsampledView, String name, ImageView imageView, String url) {
        this.loader = loader;
        this.file = file;
        this.subsampledView = subsampledView;
        this.name = name;
        this.imageView = imageView;
        this.url = url;
    }

    /**
     * Saves the image as file to local cache so when it needs to be shown again, it will load from local instead of online
     */
    @Override
    public void onCompleted(Exception e, Bitmap bitmap) {
        try {
            // A failed download writes no cache file; the catch below logs it.
            if (e != null) throw e;
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.flush();
            out.close();

            if (subsampledView != null) {
                loader.loadFromCacheSubsampled(name, subsampledView);
            } else {
                loader.loadFromCache(name, imageView);
            }
        } catch (Exception ex) {
            Log.d("Name", "Name: " + name);
            Log.d("Name", "Url: " + url);
            Log.d("Name", "File Name: " + file.getName());
            ex.printStackTrace();
        }
    }
}
