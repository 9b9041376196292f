/*
 * Swipe-to-refresh handler for HomeFragment. It restarts the chain at loadSlides, which on success
 * goes on to reload the home feed.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

class SlideRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    
    final HomeFragment host;

    SlideRefreshListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host.loadSlides();
    }
}
