/*
 * Shows the web page's swipe spinner while the page loads and stops it when progress reaches 100.
 */
package com.fenmetra.commercialnews.jobs;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final WebFragment fragment;

    WebProgressClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (newProgress == 100) {
            fragment.refreshLayout.setRefreshing(false);
        } else {
            // Starts the spinner only when it is not already running. For example, at progress 10
            // and then 60 it is set just once.
            if (!fragment.refreshLayout.isRefreshing()) {
                fragment.refreshLayout.setRefreshing(true);
            }
        }
    }
}
