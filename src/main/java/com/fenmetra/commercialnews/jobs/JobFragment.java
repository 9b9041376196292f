/*
 * Shows one fixed web page in a fragment with pull-to-refresh. onCreateView sets the activity
 * title and inflates the layout. onViewCreated then finds the SwipeRefreshLayout and WebView,
 * configures the WebView and starts loading the page. JobRefreshListener gets this fragment and
 * reloads the same address into its package-visible webView field. onStop turns the refresh
 * indicator off.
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

public class JobFragment extends BaseFragment {
    SwipeRefreshLayout refreshLayout;
    WebView webView;

    /**
     * Changes the indicator only when its current state differs from the requested one, so
     * repeated calls with the same value do nothing.
     */
    void showRefreshing(boolean value) {
        if (value) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }

        } else {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.nav_job);
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(new JobRefreshListener(this));

        webView = (WebView) view.findViewById(R.id.web_view);
        webView.setVerticalScrollbarOverlay(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new CleanPageClient(this));
        webView.loadUrl("http://dev.news-portal.example/%E5%B7%A5%E4%BD%9C%E4%BA%BA%E5%91%98%E4%BF%A1%E6%81%AF/");
    }

    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // refreshLayout must already have been set by onViewCreated; without this call the
        // indicator could still be spinning when the fragment returns.
        showRefreshing(false);
    }
}
