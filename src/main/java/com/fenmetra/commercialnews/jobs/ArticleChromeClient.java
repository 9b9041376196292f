/*
 * Chrome client for the article web view that keeps its base class's fullscreen video handling and
 * shows load progress on the fragment's swipe-refresh spinner.
 */
package com.fenmetra.commercialnews.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenmetra.commercialnews.views.FullscreenChromeClient;
import com.fenmetra.commercialnews.views.VideoEnabledWebView;

class ArticleChromeClient extends FullscreenChromeClient {
    final ArticleFragment fragment;

    ArticleChromeClient(ArticleFragment fragment, View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoEnabledWebView webView) {
        super(activityNonVideoView, activityVideoView, loadingView, webView);
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The spinner runs for any progress below 100 and stops at 100. For example, progress 40
        // keeps it spinning.
        fragment.refreshLayout.setRefreshing(newProgress != 100);
    }
}
