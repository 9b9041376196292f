/*
 * Shows one article in a video-capable web view. onCreate reads the article fields from the
 * fragment arguments, onViewCreated sets up the web view and its clients, and loadArticle renders
 * an HTML page built from an asset template. The options menu toggles the article in a local
 * bookmark store and shares a text link. Back presses go first to a fullscreen video view and then
 * to web history. A swipe refresh reloads the article, the chrome client drives the spinner from
 * load progress, and resume and pause reach the web view through reflection.
 */
package com.fenmetra.commercialnews.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenmetra.commercialnews.BaseApp;
import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.activities.ArticleActivity;
import com.fenmetra.commercialnews.db.BookmarkDbHelper;
import com.fenmetra.commercialnews.model.NewsItem;
import com.fenmetra.commercialnews.views.FullscreenChromeClient;
import com.fenmetra.commercialnews.views.VideoEnabledWebView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.io.IOException;
import java.io.InputStream;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleFragment extends BaseFragment {
    /**
     * Host activity, set in onAttach. The fullscreen listener reads it to change orientation and
     * window flags, so it must be set before any video goes fullscreen.
     */
    Activity activity;
    /**
     * Parent layout of the web view. The chrome client drives its spinner from progress, and a
     * swipe on it calls loadArticle.
     */
    SwipeRefreshLayout refreshLayout;

    private VideoEnabledWebView webView;
    private FullscreenChromeClient chromeClient;

    private BookmarkDbHelper bookmarkStore;

    private int newsId = -1;

    /**
     * List position of the article, returned to the caller in the result intent when its bookmark
     * is removed. It stays -1 when no arguments are given.
     */
    private int position = -1;

    /**
     * The article fields default to empty strings and are replaced from the arguments. postId must
     * hold numeric text, because the bookmark lookups parse it with Integer.valueOf.
     */
    private String postId = "";
    private String title = "";
    private String content = "";
    private String thumbnail = "";
    private String date = "";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_article, menu);

        // set star color
        MenuItem item = menu.findItem(R.id.action_bookmark);

        NewsItem bookmark = null;

        // The store is searched only when it holds at least one bookmark. Otherwise bookmark stays
        // null and the star is drawn in the neutral colour.
        if (bookmarkStore.count() > 0) {
            bookmark = bookmarkStore.findByPostId(Integer.valueOf(postId));
        }

        // A red star marks an article that is already bookmarked. onOptionsItemSelected calls
        // invalidateOptionsMenu after each toggle, so this method runs again and recolours the
        // star.
        if (bookmark != null) {
            item.setIcon(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_star)
                    .color(getResources().getColor(R.color.red))
                    .sizeDp(24));
        } else {
            item.setIcon(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_star)
                    .color(getResources().getColor(R.color.material_blue_grey_950))
                    .sizeDp(24));
        }

        IconicsDrawable shareIcon = new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_share)
                .color(getResources().getColor(R.color.material_blue_grey_950))
                .sizeDp(24);

        MenuItem shareItem = menu.findItem(R.id.action_share);
        shareItem.setIcon(shareIcon);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        // Requires the host to be an ArticleActivity. Its toolbar is handed to the fullscreen
        // listener, which hides the toolbar while a video is fullscreen.
        final Toolbar toolbar = ((ArticleActivity) getActivity()).getToolbar();

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.nonVideoLayout);
        refreshLayout.setOnRefreshListener(new ArticleRefreshListener(this));

        final ViewGroup videoLayout = (ViewGroup) view.findViewById(R.id.videoLayout);
        // Inflated without a parent and handed to the chrome client as its loading view for
        // fullscreen video.
        final View videoLoading = activity.getLayoutInflater().inflate(R.layout.view_loading_video, null);

        /*
         * Restore the existing web view, otherwise set up a new one
        */
        if (webView != null) {
            // When webView is already set from an earlier onViewCreated, only its saved state is
            // restored, so the settings and clients are not set up a second time.
            webView.restoreState(savedInstanceState);
        } else {
            webView = (VideoEnabledWebView) view.findViewById(R.id.web_view);
            webView.setVerticalScrollbarOverlay(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            // The refresh layout is passed as the non-video view and videoLayout as the container
            // for fullscreen video.
            chromeClient = new ArticleChromeClient(this, refreshLayout,
                    videoLayout, videoLoading, webView);
            /*
              Set the listener for hiding and showing custom views - e.g. switching to landscape mode
             */
            chromeClient.setFullscreenListener(new ArticleFullscreenListener(this, toolbar));

            webView.setWebChromeClient(chromeClient);

            ArticleLinkClient client = new ArticleLinkClient(this);
            webView.setWebViewClient(client);
        }

        // Runs on both paths, including the restore path, so the article HTML is loaded again
        // every time the view is created.
        loadArticle();
    }

    /**
     * load article html into web view
     */
    final void loadArticle() {
        // buildPage returns null when the template asset cannot be read. In that case nothing is
        // loaded and the web view keeps its current content.
        final String page = buildPage(title, date, content);

        if (page != null) {
            // Using the assets folder as the base URL lets relative references in the template
            // resolve to files under the app's assets.
            webView.loadDataWithBaseURL("file:///android_asset/", page, "text/html", "utf-8", null);
        }
    }

    private String buildShareText() {
        String url = "http://portal.example/?p=" + postId;
        // The share text is the title, then a newline and a link built from postId. For example,
        // postId "42" gives a URL ending in ?p=42.
        return String.format("%s \nRead more at %s", title, url);
    }

    /**
     * build html page for the article
     */
    private String buildPage(final String title, final String date, final String content) {
        String page = null;

        try {
            // The template is read into a buffer sized by available() and decoded with the
            // platform default charset.
            InputStream is = getActivity().getAssets().open("index.html");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String str = new String(buffer);

            BaseApp app = (BaseApp) getActivity().getApplication();

            final String clientKey = app.parseClientKey;

            // The template's format specifiers are filled in order with the title, the date, the
            // content and the application's parseClientKey. Any literal percent sign in the
            // template must be written as %%, or String.format throws.
            String finalHtml = String.format(str, title, date, content, clientKey);

            Document doc = Jsoup.parse(finalHtml);

            // Every img element that has a height attribute loses it, so the stored height no
            // longer fixes the image height in the page.
            Elements elements = doc.select("img[height]");

            for (Element e : elements) {
                e.removeAttr("height");
            }

            // Jsoup serialises the whole parsed document again, so the page returned is the
            // normalised HTML, not the raw formatted template.
            page = doc.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * process back press.
     * pass the event to custom views in video webview.
     */
    @Override
    public boolean handleBackPress() {
        // A fullscreen custom view takes the back press first. Only if none is shown does the web
        // view step back in its history. Returning false lets the caller handle the press.
        if (chromeClient.onBackPressed()) {
            return true;
        } else if (webView.canGoBack()) {
            /**
             * Go back in the video webviews history if no custom views is currently shown
             */
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;
        switch (item.getItemId()) {
            case R.id.action_bookmark:
                NewsItem bookmark = null;

                if (bookmarkStore.count() > 0) {
                    bookmark = bookmarkStore.findByPostId(Integer.valueOf(postId));
                }

                if (bookmark != null) {
                    // Removing a bookmark sets RESULT_OK with the list position so the calling
                    // screen can update its list. Adding a bookmark sets no result.
                    bookmarkStore.removeBookmark(bookmark);

                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    getActivity().setResult(Activity.RESULT_OK, intent);

                    Toast.makeText(getActivity(), R.string.successful_remove_bookmark, Toast.LENGTH_SHORT).show();
                } else {
                    NewsItem b = new NewsItem(postId, title, content, thumbnail, date, false);
                    bookmarkStore.addBookmark(b);
                    Toast.makeText(getActivity(), R.string.successful_bookmark, Toast.LENGTH_SHORT).show();
                }

                // Rebuilds the menu so that onCreateOptionsMenu recolours the star for the new
                // bookmark state.
                getActivity().invalidateOptionsMenu();
                retVal = true;
                break;
            case R.id.action_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, title);
                share.putExtra(Intent.EXTRA_TEXT, buildShareText());
                share.setType("text/plain");

                startActivity(share);
                retVal = true;
                break;
            default:
                // Any other item goes to the base class, whose return value is passed on.
                retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bookmark store must exist before the menu is created, because onCreateOptionsMenu
        // queries it.
        bookmarkStore = new BookmarkDbHelper(getActivity());

        if (getArguments() != null) {
            newsId = getArguments().getInt("id");

            postId = getArguments().getString("post_id");

            title = getArguments().getString("title");

            content = getArguments().getString("content");

            thumbnail = getArguments().getString("thumbnail");

            // The date comes from the key "data". A missing key makes Bundle.getString return
            // null, replacing the empty default.
            date = getArguments().getString("data");

            position = getArguments().getInt("position");
        }

        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are
        // never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web view's history into the same bundle that onViewCreated later passes to
        // restoreState.
        webView.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // WebView.onResume is called through reflection. Any exception, such as the method
            // being absent on an older platform, is printed and ignored, so the fragment still
            // resumes.
            WebView.class.getMethod("onResume").invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Works the same way as onResume: any failure to pause the web view is printed and
            // ignored.
            WebView.class.getMethod("onPause").invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
