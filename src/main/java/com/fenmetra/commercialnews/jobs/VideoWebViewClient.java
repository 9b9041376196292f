/*
 * Sends YouTube watch links from the video web view to an external viewer with ACTION_VIEW. Every
 * other URL is loaded by the web view itself.
 */
package com.fenmetra.commercialnews.jobs;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VideoWebViewClient extends WebViewClient {
    final VideoFragment fragment;
    VideoWebViewClient(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A plain substring match, so the link matches with any scheme or prefix. Returning true
        // stops the web view from loading it.
        if (url.contains("www.youtube.com/watch?v=")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.startActivity(i);
            return true;
        }

        return false;
    }
}
