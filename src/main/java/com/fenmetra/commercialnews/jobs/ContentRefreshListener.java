/*
 * Swipe-to-refresh handler that asks the owning WebPageFragment to load its page again.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

class ContentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebPageFragment fragment;

    ContentRefreshListener(WebPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPage();
    }
}
