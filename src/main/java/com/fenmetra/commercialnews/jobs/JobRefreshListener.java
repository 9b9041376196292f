/*
 * Reloads the fragment's fixed page into its WebView when the user pulls to refresh, reading
 * webView directly from the stored fragment.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

class JobRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final JobFragment fragment;

    JobRefreshListener(JobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.webView.loadUrl("http://dev.news-portal.example/%E5%B7%A5%E4%BD%9C%E4%BA%BA%E5%91%98%E4%BF%A1%E6%81%AF/");
    }
}
