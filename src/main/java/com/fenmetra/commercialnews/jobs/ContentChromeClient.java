/*
 * Passes web page load progress to the owning WebPageFragment: loading is true below 100 and false
 * at 100.
 */
package com.fenmetra.commercialnews.jobs;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ContentChromeClient extends WebChromeClient {
    final WebPageFragment fragment;

    ContentChromeClient(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.showLoading(newProgress != 100);
    }
}
