/*
 * Passes WebView load progress on to the owning JobFragment: its refresh indicator stays on below
 * 100 percent and goes off once progress reaches 100.
 */
package com.fenmetra.commercialnews.jobs;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final JobFragment owner;

    ProgressChromeClient(JobFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        owner.showRefreshing(newProgress != 100);
        owner.refreshLayout.setRefreshing(newProgress != 100);
    }
}
