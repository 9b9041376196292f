/*
 * Opens image links from the web page in ImageViewActivity instead of the web view. Any other link
 * loads in place.
 */
package com.fenmetra.commercialnews.jobs;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenmetra.commercialnews.activities.ImageViewActivity;

class WebLinkClient extends WebViewClient {
    final WebFragment fragment;

    WebLinkClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean overrided = false;

        // Only all-lowercase or all-uppercase .jpg, .jpeg and .png endings match. For example,
        // photo.Jpg is still loaded by the web view.
        if (url.endsWith(".jpg") || url.endsWith(".JPG") || url.endsWith(".jpeg") || url.endsWith(".JPEG") || url.endsWith(".png") || url.endsWith(".PNG")) {
            // open image with image views activity
            Intent i = new Intent(fragment.getActivity(), ImageViewActivity.class);
            // The full link is passed to the image activity under the key "url".
            i.putExtra("url", url);
            fragment.startActivity(i);
            overrided = true;
        }

        return overrided;
    }
}
