/*
 * Covers the pages shown in a WebView: the video tab built as HTML from video data, the jobs page
 * loaded from a URL and then changed by script, the about and privacy pages, and starting offline
 * from cached files. pageOf waits for the HTML passed to loadDataWithBaseURL, and cards counts its
 * card elements, so the tests compare generated markup rather than rendered views. The offline
 * cases rely on files that earlier online loads wrote to the app's cache directory.
 */
package com.fenmetra.commercialnews;

import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fenmetra.commercialnews.activities.MainActivity;
import com.fenmetra.commercialnews.jobs.HomeFragment;
import com.fenmetra.commercialnews.jobs.JobFragment;
import com.fenmetra.commercialnews.jobs.MainFragment;
import com.fenmetra.commercialnews.jobs.VideoFragment;
import com.fenmetra.commercialnews.jobs.WebPageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Videos, the jobs page, the static pages and offline use. */
public class PagesTest extends PortalTestBase {

    /**
     * The address the jobs tab must load, compared exactly with the WebView's last loaded URL,
     * with the path left percent-encoded.
     */
    private static final String JOBS_URL = "http://dev.news-portal.example/%E5%B7%A5%E4%BD%9C%E4%BA%BA%E5%91%98%E4%BF%A1%E6%81%AF/";

    private static String pageOf(Fragment fragment) {
        WebView webView = (WebView) fragment.getView().findViewById(R.id.web_view);
        // Also requires non-empty data, because tests blank the WebView with an empty string
        // before a reload; empty data means the new page has not been built yet.
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null
                && !shadowOf(webView).getLastLoadDataWithBaseURL().data.isEmpty());
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private static int cards(String page) {
        // With limit -1, split keeps trailing empty pieces, so there is always one more piece than
        // there are matches. For example, two cards give three pieces and a result of 2.
        return page.split("class=\"card\"", -1).length - 1;
    }

    @Test
    public void videosShowCardsGoFullScreenAndReload() {
        MainActivity activity = launch();
        VideoFragment videos = openTab(activity, R.id.nav_video, "video");
        assertEquals(activity.getString(R.string.nav_video), activity.getTitle().toString());
        String page = pageOf(videos);
        // Two cards are shown and the entry titled "Removed video" is left out. Titles are
        // HTML-escaped, as &lt;live&gt; shows.
        assertEquals(2, cards(page));
        assertTrue(page.contains("<div id=\"vid-one\">"));
        assertTrue(page.contains("Market close &lt;live&gt;"));
        assertTrue(page.contains("url(http://portal.example/img/photo1.png)"));
        assertFalse(page.contains("Removed video"));

        WebView webView = (WebView) videos.getView().findViewById(R.id.web_view);
        // YouTube watch links are taken away from the WebView and opened as a started activity
        // with the same URL. Other links return false and stay in the WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.youtube.com/watch?v=vid-one"));
        assertEquals("https://www.youtube.com/watch?v=vid-one", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://portal.example/about"));

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Showing a custom view enters full screen: landscape, the fullscreen flag set, and the
        // toolbar and bottom bar hidden. Back leaves it without finishing and restores portrait,
        // the flag and both bars.
        chrome.onShowCustomView(new View(activity), () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, activity.getToolbar().getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.navigation_bar).getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(View.VISIBLE, activity.getToolbar().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation_bar).getVisibility());

        // Blanking the page first lets pageOf tell the refreshed HTML from the old one. Video
        // refresh hangs on nonVideoLayout, not on a swipeContainer.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        swipeRefresh(videos.getView().findViewById(R.id.nonVideoLayout));
        assertEquals(2, cards(pageOf(videos)));

        // With video.json gone from the cache, the offline refresh has nothing to fall back on, so
        // it shows the toast and the retry button.
        new File(app().getCacheDir(), "video.json").delete();
        goOffline();
        swipeRefresh(videos.getView().findViewById(R.id.nonVideoLayout));
        waitForToast("Cannot download file. No internet connection!");
        View retry = videos.getView().findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        goOnline();
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(2, cards(pageOf(videos)));
    }

    @Test
    public void jobsPageLoadsAndIsCleanedUp() {
        MainActivity activity = launch();
        JobFragment jobs = openTab(activity, R.id.nav_job, "job");
        assertEquals(activity.getString(R.string.nav_job), activity.getTitle().toString());
        WebView webView = (WebView) jobs.getView().findViewById(R.id.web_view);
        assertEquals(JOBS_URL, shadowOf(webView).getLastLoadedUrl());
        // The jobs page loads JOBS_URL with JavaScript enabled.
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // When the page finishes, the client loads a javascript: URL that mentions masthead, which
        // alters the page after it has loaded.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, JOBS_URL);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("masthead"));

        swipeRefresh(jobs.getView().findViewById(R.id.swipeContainer));
        assertEquals(JOBS_URL, shadowOf(webView).getLastLoadedUrl());
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) jobs.getView().findViewById(R.id.swipeContainer);
        // A refresh reloads the same URL. The spinner stays on at progress 40 and stops at 100.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertTrue(spinner.isRefreshing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void staticPagesShowThePortalsMainAndComeFromTheCacheOffline() {
        MainActivity activity = launch();
        RecyclerView home = (RecyclerView) homePage(activity, HomeFragment.class).getView().findViewById(R.id.post_list);
        // Waits until the home list and the id=3 feed request are both done before the menu
        // switches content.
        waitFor(() -> home.getAdapter().getItemCount() == 7 && portal.requests.contains("/mobile/get_data.php id=3 start=0"));
        shadowOf(activity).clickMenuItem(R.id.action_about);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof WebPageFragment);
        assertEquals(activity.getString(R.string.nav_about), activity.getTitle().toString());
        Fragment about = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        String page = pageOf(about);
        // The page shown keeps the portal's main text, but not its header or any height=
        // attribute, and the downloaded page is kept in the cache as "about".
        assertTrue(page.contains("We report business news every day."));
        assertFalse(page.contains("Portal header"));
        assertFalse(page.contains("height="));
        assertTrue(new File(app().getCacheDir(), "about").exists());
        ((WebPageFragment) about).onSuccess("<html><body><p>A page without its main part</p></body></html>");
        // Passing HTML without the main part straight to onSuccess replaces what is shown, so the
        // earlier text disappears.
        assertFalse(pageOf(about).contains("We report business news every day."));

        // Back from a static page returns to MainFragment and leaves the activity running.
        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof MainFragment);
        assertFalse(activity.isFinishing());

        goOffline();
        shadowOf(activity).clickMenuItem(R.id.action_about);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_content) != null
                && activity.getSupportFragmentManager().findFragmentById(R.id.main_content) != about
                && activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof WebPageFragment);
        // Offline, a new about fragment still shows the text, read from the cached "about" file
        // written above.
        assertTrue(pageOf(activity.getSupportFragmentManager().findFragmentById(R.id.main_content)).contains("We report business news every day."));

        shadowOf(activity).clickMenuItem(R.id.action_privacy);
        // Privacy was never fetched, so offline it shows the no-connection toast, yet the title
        // still changes.
        waitForToast("Cannot download file. No internet connection!");
        assertEquals(activity.getString(R.string.nav_privacy), activity.getTitle().toString());
    }

    @Test
    public void offlineLaunchReadsTheCachedCopies() {
        // The first launch, online, fills the cache, including banner.png. Deleting thumb.png
        // leaves one image that must be fetched while offline.
        RecyclerView onlineList = (RecyclerView) homePage(launch(), HomeFragment.class).getView().findViewById(R.id.post_list);
        waitFor(() -> onlineList.getAdapter().getItemCount() == 7);
        waitFor(() -> new File(app().getCacheDir(), "banner.png").exists());
        new File(app().getCacheDir(), "thumb.png").delete();

        goOffline();
        portal.requests.clear();
        MainActivity activity = launch();
        RecyclerView list = (RecyclerView) homePage(activity, HomeFragment.class).getView().findViewById(R.id.post_list);
        waitFor(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() > 0);
        ImageView banner = (ImageView) activity.findViewById(R.id.banner);
        waitFor(() -> banner.getDrawable() != null);
        // The offline launch rebuilds 7 rows and the banner without any request reaching the
        // portal. ImageLoader logs the no-connection message for the missing thumbnail.
        assertTrue(portal.requests.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("ImageLoader").stream()
                .anyMatch(log -> log.msg.equals("Cannot download file. No internet connection!")));
    }
}
