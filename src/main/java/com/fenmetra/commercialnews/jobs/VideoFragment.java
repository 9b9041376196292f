/*
 * Shows a list of videos in a video-capable web view. onViewCreated sets up the web view and its
 * clients, then loadVideos asks FileLoader for a JSON list. onLoaded appends each entry to the
 * shared videoItems list, and showVideos fills the video.html template with one escaped card per
 * item. On error a toast and a retry button appear. The retry button and swipe-refresh both clear
 * the list before loading again.
 */
package com.fenmetra.commercialnews.jobs;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.activities.MainActivity;
import com.fenmetra.commercialnews.loader.FileLoadListener;
import com.fenmetra.commercialnews.loader.FileLoader;
import com.fenmetra.commercialnews.model.VideoItem;
import com.fenmetra.commercialnews.views.FullscreenChromeClient;
import com.fenmetra.commercialnews.views.VideoEnabledWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class VideoFragment extends BaseFragment implements FileLoadListener {
    /**
     * Set in onAttach. It is used for the title, the layout inflater, assets and toasts, and by
     * the fullscreen listener.
     */
    Activity activity;
    /**
     * Shared with the chrome client and the refresh listener. setLoading and the chrome client
     * drive its spinner.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * Made visible by onError and hidden again by RetryClickListener before the next request.
     */
    Button retryButton;

    private VideoEnabledWebView videoView;
    private FullscreenChromeClient videoChromeClient;

    /**
     * Shared with the retry and refresh listeners. They clear it before loadVideos, because
     * onLoaded appends to whatever the list already holds.
     */
    ArrayList<VideoItem> videoItems = new ArrayList<VideoItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sets the activity title here, which depends on onAttach having already set the activity.
        activity.setTitle(R.string.nav_video);

        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires the host to be a MainActivity, whose toolbar the fullscreen listener hides and
        // shows.
        final Toolbar toolbar = ((MainActivity) activity).getToolbar();

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.nonVideoLayout);
        refreshLayout.setOnRefreshListener(new VideoRefreshListener(this));

        // The spinner shows while the list is requested and stops in onLoaded or onError.
        setLoading(true);

        retryButton = (Button) view.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new RetryClickListener(this));

        /**
         * Container that holds the video view in fullscreen mode
         */
        final ViewGroup videoLayout = (ViewGroup) view.findViewById(R.id.videoLayout);
        final View videoLoading = activity.getLayoutInflater().inflate(R.layout.view_loading_video, null);

        /*
         * Restore the web view if it is this layout's own, otherwise set up the layout's new one
        */
        if (videoView == view.findViewById(R.id.web_view)) {
            // The field already points at this layout's web view, so only its state is restored. A
            // new layout instead gets a newly configured view and new clients.
            videoView.restoreState(savedInstanceState);
        } else {
            videoView = (VideoEnabledWebView) view.findViewById(R.id.web_view);
            videoView.setVerticalScrollbarOverlay(true);
            videoView.getSettings().setLoadWithOverviewMode(true);
            // Allows file access, which the page relies on because it is loaded with a file base
            // URL into the assets folder.
            videoView.getSettings().setAllowFileAccess(true);
            videoView.getSettings().setSupportZoom(false);
            videoView.getSettings().setBuiltInZoomControls(false);
            videoView.getSettings().setJavaScriptEnabled(true);
            videoView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            videoChromeClient = new VideoChromeClient(this, refreshLayout,
                    videoLayout, videoLoading, videoView);
            /*
              Set the listener for hiding and showing custom views - e.g. switching to landscape mode
             */
            videoChromeClient.setFullscreenListener(new FullscreenToggleListener(this, toolbar));

            videoView.setWebChromeClient(videoChromeClient);

            videoView.setWebViewClient(new VideoWebViewClient(this));
        }

        // Clears items from any earlier view so that the new load starts from an empty list.
        videoItems.clear();
        loadVideos();
    }

    /**
     * request the video list
     */
    final void loadVideos() {
        // FileLoader gets this fragment as its listener and reports back through onLoaded or
        // onError. No other call is made to start the request.
        new FileLoader(activity, "http://portal.example/mobile/video.json", this);
    }

    /**
     * Changes the spinner only when its current state differs from the state wanted.
     */
    void setLoading(final boolean isLoading) {
        if (isLoading) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
        } else {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * process back press.
     * pass the event to custom views in video webview.
     */
    @Override
    public boolean handleBackPress() {
        // A fullscreen custom view takes the back press first. Otherwise the web view steps back
        // in its history. Returning false leaves the press to the caller.
        if (videoChromeClient.onBackPressed()) {
            return true;
        } else if (videoView.canGoBack()) {
            /**
             * Go back in the video webviews history if no custom views is currently shown
             */
            videoView.goBack();
            return true;
        }
        return false;
    }

    private void showVideos() {
        // An empty list leaves the web view showing whatever it already had.
        if (videoItems.size() > 0) {
            String itemHtml = "";

            for (int i = 0; i < videoItems.size(); i++) {
                // Items whose id is empty are skipped. A null id still passes this check and
                // becomes an empty div id through htmlText.
                if (!"".equals(videoItems.get(i).getId())) {
                    itemHtml += buildItemHtml(videoItems.get(i));
                }
            }


            // load data
            final String videoEmbed = buildPage(itemHtml);
            if (videoEmbed != null) {
                videoView.loadDataWithBaseURL("file:///android_asset/", videoEmbed, "text/html", "utf-8", null);
            }
        }
    }

    private String buildItemHtml(VideoItem videoItem) {
        // Each card uses the id as the div id, the image URL as a centred background and the title
        // as its text. %% gives a literal percent in the CSS, so 50%% becomes 50%.
        return String.format("<div class=\"container\">\n" +
                        "        <div class=\"card\">\n" +
                        "          <div class=\"image\">\n" +
                        "            <div id=\"%s\">" +
                        "               <div style=\"background:url(%s) no-repeat 50%% 50%%;\">" +
                        "                   <img src=\"img/biz_live_news_item_video.png\"/></div>\n" +
                        "               </div>" +
                        "</div>\n" +
                        "          <div class=\"content\">\n" +
                        "            <p>%s</p>\n" +
                        "          </div>\n" +
                        "        </div>\n" +
                        "      </div>\n",
                htmlText(videoItem.getId()), htmlText(videoItem.getImageUrl()), htmlText(videoItem.getTitle()));
    }

    private static String htmlText(final String value) {
        // Null becomes an empty string. Any other value is HTML-escaped, so quotes and angle
        // brackets in feed data do not break out of the attribute or tag.
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    /**
     * build html page from video items
     *
     * @param items HTML string to videos
     */
    private String buildPage(final String items) {
        String page = null;

        try {
            // The template's %s receives all the card HTML joined together. Any other literal
            // percent sign in the template must be written as %%.
            InputStream is = activity.getAssets().open("video.html");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String str = new String(buffer);

            page = String.format(str, items);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return page;
    }

    @Override
    public void onLoaded(JsonArray array) {
        // Each entry must be an object with string values for youtube, post_title, thumbnail and
        // post_excerpt. A missing key makes json.get return null, and the getAsString call on it
        // throws.
        for (int i = 0; i < array.size(); i++) {
            JsonObject json = array.get(i).getAsJsonObject();

            String youtubeId = json.get("youtube").getAsString();
            String title = json.get("post_title").getAsString();
            String thumbnail = json.get("thumbnail").getAsString();
            json.get("post_excerpt").getAsString();

            VideoItem item = new VideoItem(youtubeId, title, thumbnail);

            videoItems.add(item);
        }
        // Items are appended after any that already exist, which is why callers clear the list
        // before each load.
        setLoading(false);
        showVideos();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        setLoading(false);
        // Shows the retry button and leaves any items already in the list in place.
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web view's history into the bundle that onViewCreated later passes to
        // restoreState.
        videoView.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // WebView.onResume is called through reflection. Any exception, such as the method
            // being missing on an older platform, is printed and ignored.
            WebView.class.getMethod("onResume").invoke(videoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Mirrors onResume: any failure to pause the web view is printed and ignored.
            WebView.class.getMethod("onPause").invoke(videoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
