/*
 * Shows one of three pages, about, contact or privacy, chosen by pageIndex. loadPage fetches the
 * page through TextFileLoader, and onLoadStarted turns the spinner on. onSuccess takes the first
 * main element, wraps it in the about.html asset template, removes img height attributes and loads
 * the result into the WebView. pageIndex is read from the "id" argument in onCreate, before
 * onCreateView uses it for the title.
 */
package com.fenmetra.commercialnews.jobs;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.loader.TextFileLoader;
import com.fenmetra.commercialnews.loader.TextLoadListener;

import java.io.IOException;
import java.io.InputStream;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebPageFragment extends BaseFragment implements TextLoadListener {

    /**
     * Both arrays are indexed by pageIndex, so it must be 0, 1 or 2, or onCreateView and loadPage
     * throw ArrayIndexOutOfBoundsException.
     */
    int[] titleResIds = {R.string.nav_about, R.string.nav_contact, R.string.nav_privacy};
    String[] pageNames = {"about", "contact", "privacy"};
    private SwipeRefreshLayout refreshLayout;
    private WebView webView;

    int pageIndex = 0;

    final void loadPage() {
        String file = pageNames[pageIndex];
        // For example, pageIndex 1 requests the "contact" page.
        String url = "http://portal.example/" + file;
        new TextFileLoader(getActivity(), url, this);
    }


    /**
     * id is a page index from 0 to 2. It is stored under "id" and read into pageIndex by
     * onCreate() below.
     */
    public static WebPageFragment newInstance(int id) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle params = new Bundle();
        params.putInt("id", id);
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * The asset is used as a String.format pattern with html as its only argument, so a literal
     * percent sign in the template must be written as %%. Returns null if the asset cannot be
     * read.
     */
    private String loadTemplate(String html) {
        String result = null;
        try {
            InputStream is = getActivity().getAssets().open("about.html");
            int size = is.available();
            // The buffer is sized by available() and filled by a single read, then decoded with
            // the platform default charset.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String template = new String(buffer);
            Document doc = Jsoup.parse(String.format(template, html));
            Elements imgs = doc.select("img[height]");
            for (Element e : imgs) {
                e.removeAttr("height");
            }
            result = doc.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }


    void showLoading(boolean display) {
        if (display) {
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
        getActivity().setTitle(titleResIds[pageIndex]);
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(new ContentRefreshListener(this));

        webView = (WebView) view.findViewById(R.id.web_view);
        webView.setVerticalScrollbarOverlay(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new ContentChromeClient(this));

        loadPage();
    }

    @Override
    public void onSuccess(String response) {
        // A null response is ignored, and the spinner is left as it is.
        if (response != null) {
            showLoading(false);
            refreshLayout.setRefreshing(false);
            Document doc = Jsoup.parse(response);
            Element main = doc.select("main").first();
            // If the page has no main element, an empty string goes into the template.
            String html = loadTemplate(main == null ? "" : main.toString());
            // When the template could not be read, the WebView keeps its earlier content. The
            // asset base URL lets relative references in the template resolve against the app's
            // assets.
            if (html != null)
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadStarted() {
        showLoading(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, pageIndex stays 0 and the about page is shown.
        if (getArguments() != null)
            pageIndex = getArguments().getInt("id");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Turns the indicator off when the fragment stops, so it does not stay on for a load still
        // running.
        showLoading(false);
    }

}
