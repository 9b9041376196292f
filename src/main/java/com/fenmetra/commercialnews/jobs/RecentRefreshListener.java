/*
 * Handles pull-to-refresh. It sets the owner's refreshing flag before loadPosts, so the request
 * uses offset 0 and onLoaded replaces the list.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

class RecentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RecentPostsFragment owner;

    RecentRefreshListener(RecentPostsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.refreshing = true;
        owner.loadPosts();
    }
}
