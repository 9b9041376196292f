package com.fenmetra.commercialnews.jobs;

import android.support.v7.widget.LinearLayoutManager;

import com.fenmetra.commercialnews.list.EndlessScrollListener;

class FeedScrollListener extends EndlessScrollListener {
    
    final FeedFragment host;

    FeedScrollListener(FeedFragment host, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.host = host;
    }

    @Override
    public void onLoadMore() {
        // The footer is added first; loadPosts takes the offset from its position.
        host.addPlaceholder();
        host.loadPosts();
    }
}
