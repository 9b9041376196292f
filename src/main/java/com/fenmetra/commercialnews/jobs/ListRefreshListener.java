/*
 * Swipe-to-refresh handler for HomeListFragment. It reruns loadHome, which replaces the whole list
 * on success.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    
    final HomeListFragment host;

    ListRefreshListener(HomeListFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.loadHome();
    }
}
