/*
 * Chrome client for the video web view that keeps its base class's fullscreen handling and ties
 * load progress to the fragment's spinner.
 */
package com.fenmetra.commercialnews.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenmetra.commercialnews.views.FullscreenChromeClient;
import com.fenmetra.commercialnews.views.VideoEnabledWebView;

class VideoChromeClient extends FullscreenChromeClient {
    final VideoFragment fragment;

    VideoChromeClient(VideoFragment fragment, View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoEnabledWebView webView) {
        super(activityNonVideoView, activityVideoView, loadingView, webView);
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Both calls set the same spinner. setLoading changes it only when the state differs, and
        // setRefreshing then applies the value directly. For example, progress 100 stops it.
        fragment.setLoading(newProgress != 100);
        fragment.refreshLayout.setRefreshing(newProgress != 100);
    }
}
