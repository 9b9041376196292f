/*
 * Retry button handler for the video list. It hides the button, clears any items left from an
 * earlier load and requests the list again.
 */
package com.fenmetra.commercialnews.jobs;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final VideoFragment fragment;

    RetryClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.retryButton.setVisibility(View.GONE);

        if (fragment.videoItems.size() > 0) {
            fragment.videoItems.clear();
        }

        fragment.loadVideos();
    }
}
