/*
 * Sets a bitmap decoded from the cache on a SubsamplingScaleImageView, then notifies ImageLoader's
 * listener if one is set. When the decode reports an exception it does nothing, so neither the
 * view nor the listener is updated.
 */
package com.fenmetra.commercialnews.loader;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

class SubsampledImageCallback implements FutureCallback<Bitmap> {
    final ImageLoader loader;
    final SubsamplingScaleImageView view;

    SubsampledImageCallback(ImageLoader loader, SubsamplingScaleImageView view) {
        this.loader = loader;
        this.view = view;
    }

    @Override
    public void onCompleted(Exception e, Bitmap result) {
        if (e == null) {
            // instead of supplying the image URI, we're setting the
            // actual bitmap image instead
            view.setImage(ImageSource.bitmap(result));
            // Allows zooming in up to ten times.
            view.setMaxScale(10);

            if (loader.callback != null) {
                loader.callback.onImageLoaded();
            }

        }
    }
}
