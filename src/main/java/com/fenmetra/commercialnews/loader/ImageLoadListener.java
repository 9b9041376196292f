/*
 * Receives ImageLoader's notice that an image was sent to its view.
 */
package com.fenmetra.commercialnews.loader;

public interface ImageLoadListener {
	void onImageLoaded();
}
