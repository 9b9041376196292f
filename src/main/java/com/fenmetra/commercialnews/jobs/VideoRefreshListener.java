/*
 * Swipe-to-refresh handler for the video list. It clears the current items so the reload does not
 * append to them, then requests the list again.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VideoFragment fragment;

    VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.videoItems.size() > 0) {
            fragment.videoItems.clear();
        }

        fragment.loadVideos();
    }
}
