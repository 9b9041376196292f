/*
 * Swipe-to-refresh handler that rebuilds the article HTML from the stored fields and loads it into
 * the web view again.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

class ArticleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ArticleFragment fragment;

    ArticleRefreshListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadArticle();
    }
}
