/*
 * When the endless scroll listener asks for more, it adds a placeholder row first, so loadPosts
 * takes its offset from that row rather than from the larger item count.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v7.widget.LinearLayoutManager;

import com.fenmetra.commercialnews.list.EndlessScrollListener;

class RecentScrollListener extends EndlessScrollListener {

    final RecentPostsFragment owner;

    RecentScrollListener(RecentPostsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        owner = fragment;
    }

    @Override
    public void onLoadMore() {
        owner.addLoadingRow();
        owner.loadPosts();
    }
}
