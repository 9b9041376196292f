/*
 * Shows remote images in an ImageView or a SubsamplingScaleImageView, keeping one cached file per
 * image named after the URL's last path segment. display and displaySubsampled check the cache
 * first and show an existing file directly. When the file is missing and the device is online,
 * they download it as a bitmap. ImageDownloadCallback then writes it as JPEG and calls
 * loadFromCache or loadFromCacheSubsampled. Unlike the JSON loaders, a cached image is never
 * fetched again from the network.
 */
package com.fenmetra.commercialnews.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenmetra.commercialnews.R;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageLoader {
    private Context context;
    /**
     * errorDrawable is what Picasso shows when a cached file can't be decoded; both fields start
     * as the white_blank resource.
     */
    private Drawable placeholder = null, errorDrawable = null;
    private static final String TAG = ImageLoader.class.getSimpleName();
    /**
     * Optional; null means nobody is notified. It is package-visible so SubsampledImageCallback
     * can reach it.
     */
    ImageLoadListener callback;

    public ImageLoader(Context context) {
        this.context = context;
        placeholder = ContextCompat.getDrawable(this.context, R.drawable.white_blank);
        errorDrawable = ContextCompat.getDrawable(this.context, R.drawable.white_blank);
    }

    /**
     * Used by display for an empty URL; loads the placehoder drawable without the fade-in.
     */
    private void showPlaceholder(ImageView imageView) {
        Picasso.with(context)
                .load(R.drawable.placehoder)
                .noFade()
                .into(imageView);
    }

    private void downloadImage(String url, ImageView imageView, SubsamplingScaleImageView subsampledView) {
        // URLs ending in the same file name share one cache entry, e.g. a/x.jpg and b/x.jpg.
        // Exactly one of imageView and subsampledView is non-null, and ImageDownloadCallback
        // chooses its path by whether subsampledView is set.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(context.getCacheDir(), fileName);

        // Fetches the image as a bitmap, firing off the callback afterwards
        Ion.with(context).load(url)
                .asBitmap()
                .setCallback(new ImageDownloadCallback(this, file, subsampledView, fileName, imageView, url));
    }

    /**
     * The OFFLINE policy keeps Picasso off the network, so only the cached file is used.
     */
    void loadFromCache(String fileName, ImageView imageView) {
        // retrieves the file from the cache
        File file = new File(context.getCacheDir(), fileName);
        Picasso.with(context)
                .load(file)
                .error(errorDrawable)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .noFade()
                .into(imageView);

        // The listener is notified as soon as the Picasso request is queued, not when the bitmap
        // appears.
        if (callback != null) {
            callback.onImageLoaded();
        }
    }

    /**
     * Decodes the cached file with Ion; SubsampledImageCallback sets the bitmap and notifies the
     * listener, and does nothing if decoding failed.
     */
    void loadFromCacheSubsampled(String fileName, SubsamplingScaleImageView subsampledView) {
        // retrieves the file from the cache
        File file = new File(context.getCacheDir(), fileName);
        Ion.with(context).load(file)
                .asBitmap()
                .setCallback(new SubsampledImageCallback(this, subsampledView));
    }

    /**
     * Affects only loadFromCache calls made after this point.
     */
    public void setErrorResource(int resource) {
        setErrorDrawable(ContextCompat.getDrawable(context, resource));
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public void setCallback(ImageLoadListener loadListener) {
        this.callback = loadListener;
    }

    /**
     * A null or empty URL shows the placeholder. When offline with no cached file, it only logs
     * and leaves the view as it was.
     */
    public void display(String url, ImageView imageView) {
        // displays placeholder image if URL is empty
        if (!TextUtils.isEmpty(url)) {
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File file = new File(context.getCacheDir(), fileName);

            // loads image from internet if there's not local copy
            NetworkChecker network = new NetworkChecker(context);
            if (!file.exists()) {
                if (network.isOnline()) {
                    downloadImage(url, imageView, null);
                } else {
                    Log.e(TAG, "Cannot download file. No internet connection!");
                }
            } else { // loads image from local cache if it exist
                loadFromCache(fileName, imageView);
            }
        } else {
            showPlaceholder(imageView);
        }
    }

    /**
     * Same cache-or-download flow as display, except that an empty URL leaves the view untouched.
     */
    public void displaySubsampled(String url, SubsamplingScaleImageView subsampledView) {
        // does nothing if URL is empty
        if (!TextUtils.isEmpty(url)) {
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File file = new File(context.getCacheDir(), fileName);

            // loads image from internet if there's not local copy
            NetworkChecker network = new NetworkChecker(context);
            if (!file.exists()) {
                if (network.isOnline()) {
                    downloadImage(url, null, subsampledView);
                } else {
                    Log.e(TAG, "Cannot download file. No internet connection!");
                }
            } else { // loads image from local cache if it exist
                loadFromCacheSubsampled(fileName, subsampledView);
            }
        }
    }
}
