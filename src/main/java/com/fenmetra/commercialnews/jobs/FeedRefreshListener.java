/*
 * Swipe-to-refresh handler for FeedFragment. It sets reloading before calling loadPosts, so that
 * load starts at offset 0 and replaces the list.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    
    final FeedFragment host;

    FeedRefreshListener(FeedFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.reloading = true;
        host.loadPosts();
    }
}
