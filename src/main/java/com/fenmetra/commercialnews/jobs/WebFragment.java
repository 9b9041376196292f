/*
 * Plain web page screen. onCreate takes the URL from the "path" argument. onViewCreated sets up
 * the web view with a progress client that drives the swipe spinner and a link client that handles
 * images, then loads the URL. A swipe calls loadPage to load the same URL again.
 */
package com.fenmetra.commercialnews.jobs;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenmetra.commercialnews.R;

public class WebFragment extends BaseFragment {
    /**
     * The progress client reads this layout to start and stop its spinner.
     */
    SwipeRefreshLayout refreshLayout;

    private WebView webView;

    /**
     * Null when there are no arguments or no "path" key.
     */
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(new WebRefreshListener(this));

        webView = (WebView) view.findViewById(R.id.web_view);
        webView.setVerticalScrollbarOverlay(true);

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebChromeClient(new WebProgressClient(this));

        webView.setWebViewClient(new WebLinkClient(this));

        // onCreate runs before onViewCreated, so url has already been read from the arguments
        // here.
        loadPage();
    }

    final void loadPage() {
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            url = getArguments().getString("path");
        }
    }
}
