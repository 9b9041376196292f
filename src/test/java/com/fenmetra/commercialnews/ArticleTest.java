package com.fenmetra.commercialnews;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenmetra.commercialnews.activities.ArticleActivity;
import com.fenmetra.commercialnews.activities.ImageViewActivity;
import com.fenmetra.commercialnews.activities.MainActivity;
import com.fenmetra.commercialnews.adapters.BookmarkAdapter;
import com.fenmetra.commercialnews.adapters.HeaderPostViewHolder;
import com.fenmetra.commercialnews.adapters.PostViewHolder;
import com.fenmetra.commercialnews.db.BookmarkDbHelper;
import com.fenmetra.commercialnews.jobs.BookmarkFragment;
import com.fenmetra.commercialnews.jobs.HomeFragment;
import com.fenmetra.commercialnews.jobs.WebFragment;
import com.fenmetra.commercialnews.model.NewsItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article, bookmarks, web page and image viewer. */
public class ArticleTest extends PortalTestBase {

    /** The Intent that a tap on the home feed's first post fires. */
    private static Intent articleIntentFromHomeFeed() {
        MainActivity main = launch();
        RecyclerView list = (RecyclerView) homePage(main, HomeFragment.class).getView().findViewById(R.id.post_list);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        HeaderPostViewHolder row = (HeaderPostViewHolder) list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(row, 1);
        row.container.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static WebView webViewOf(Activity activity) {
        return (WebView) activity.findViewById(R.id.web_view);
    }

    private static int starColor(ArticleActivity activity) {
        Object icon = activity.getToolbar().getMenu().findItem(R.id.action_bookmark).getIcon();
        return ((Paint) ReflectionHelpers.getField(icon, "mIconPaint")).getColor();
    }

    @Test
    public void articleShowsThePageBookmarksSharesAndFollowsLinks() {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, articleIntentFromHomeFeed()).setup().get();
        String page = shadowOf(webViewOf(activity)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h1>Markets report 13</h1>"));
        assertTrue(page.contains("2026年11月13日 9:52 AM"));
        assertTrue(page.contains("Markets report 13: full story."));
        assertTrue(page.contains("photo1.png"));
        assertFalse(page.contains("height="));

        int plain = starColor(activity);
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_bookmark);
        assertEquals(activity.getString(R.string.successful_bookmark), ShadowToast.getTextOfLatestToast());
        BookmarkDbHelper store = new BookmarkDbHelper(activity);
        assertEquals("Markets report 13", store.findByPostId(112).getTitle());
        waitFor(() -> starColor(activity) == activity.getResources().getColor(R.color.red));

        shadow.clickMenuItem(R.id.action_bookmark);
        assertEquals(activity.getString(R.string.successful_remove_bookmark), ShadowToast.getTextOfLatestToast());
        assertNull(store.findByPostId(112));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().hasExtra("position"));
        waitFor(() -> starColor(activity) == plain);

        shadow.clickMenuItem(R.id.action_share);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Markets report 13 \nRead more at http://portal.example/?p=112", share.getStringExtra(Intent.EXTRA_TEXT));

        WebView webView = webViewOf(activity);
        WebViewClient links = shadowOf(webView).getWebViewClient();
        assertTrue(links.shouldOverrideUrlLoading(webView, "http://portal.example/img/photo1.PNG"));
        Intent image = shadow.getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://portal.example/img/photo1.PNG", image.getStringExtra("url"));
        assertTrue(links.shouldOverrideUrlLoading(webView, "http://portal.example/img/photo1.Png"));
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());

        shadowOf(webView).pushEntryToHistory("http://portal.example/a");
        shadowOf(webView).pushEntryToHistory("http://portal.example/b");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        while (webView.canGoBack()) {
            activity.onBackPressed();
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bookmarkStoreKeepsColumnsInOrder() {
        BookmarkDbHelper store = new BookmarkDbHelper(app());
        assertEquals(0, store.count());
        assertTrue(store.getAll().isEmpty());
        store.addBookmark(new NewsItem("42", "Title", "Content", "thumb.png", "2026年1月2日 3:04 PM", false));
        store.addBookmark(new NewsItem("7", "Other", "More", "other.png", "2026-01-05 10:00:00", false));
        List<NewsItem> all = store.getAll();
        NewsItem first = all.get(0);
        assertEquals(1, first.getId());
        assertEquals("42", first.getPostId());
        assertEquals("Title", first.getTitle());
        assertEquals("Content", first.getContent());
        assertEquals("thumb.png", first.getThumbnail());
        assertEquals("2026年1月2日 3:04 PM", first.getDisplayDate());
        assertEquals("2026年1月5日 10:00 AM", all.get(1).getDisplayDate());
        assertEquals("Title", store.findByPostId(42).getTitle());
        assertNull(store.findByPostId(4));
        assertEquals(2, store.count());

        store.removeBookmark(new NewsItem(99, "42", "", "", "", "", false));
        assertEquals(2, store.count());
        store.removeBookmark(first);
        assertEquals(1, store.count());
        assertNull(store.findByPostId(42));
    }

    @Test
    public void bookmarkTabListsNewestFirstAndDropsRemovedRows() {
        MainActivity main = launch();
        BookmarkFragment empty = openTab(main, R.id.nav_bookmark, "bookmark");
        assertEquals(View.VISIBLE, empty.getView().findViewById(R.id.no_bookmark).getVisibility());

        BookmarkDbHelper store = new BookmarkDbHelper(main);
        store.addBookmark(new NewsItem("112", "Older", "<p>a</p>", "", "2026年11月13日 9:52 AM", false));
        store.addBookmark(new NewsItem("202", "Newer", "<p>b</p>", "", "2026年11月13日 2:22 PM", false));
        openTab(main, R.id.nav_home, "home");
        BookmarkFragment bookmarks = openTab(main, R.id.nav_bookmark, "bookmark");
        assertEquals(View.GONE, bookmarks.getView().findViewById(R.id.no_bookmark).getVisibility());
        RecyclerView list = (RecyclerView) bookmarks.getView().findViewById(R.id.bookmark_list);
        BookmarkAdapter adapter = (BookmarkAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("Newer", adapter.getItem(0).getTitle());

        PostViewHolder row = (PostViewHolder) adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("2026年11月13日 2:22 PM", row.subtitle.getText().toString());
        row.container.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1989, opened.requestCode);
        assertEquals(0, opened.intent.getIntExtra("position", -1));

        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, opened.intent).setup().get();
        shadowOf(article).clickMenuItem(R.id.action_bookmark);
        assertEquals(1, store.count());
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(article).getResultIntent());
        assertEquals(1, adapter.getItemCount());
        assertEquals("Older", adapter.getItem(0).getTitle());

        row.container.performClick();
        ShadowActivity.IntentForResult again = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(again.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void webFragmentLoadsItsPathAndOpensImages() {
        MainActivity main = launch();
        WebFragment page = new WebFragment();
        Bundle args = new Bundle();
        args.putString("path", "http://portal.example/about");
        page.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, page).commitNow();
        WebView webView = (WebView) page.getView().findViewById(R.id.web_view);
        assertEquals("http://portal.example/about", shadowOf(webView).getLastLoadedUrl());

        webView.loadUrl("about:blank");
        swipeRefresh(page.getView().findViewById(R.id.swipeContainer));
        assertEquals("http://portal.example/about", shadowOf(webView).getLastLoadedUrl());

        WebViewClient links = shadowOf(webView).getWebViewClient();
        assertTrue(links.shouldOverrideUrlLoading(webView, "http://portal.example/img/photo2.jpeg"));
        assertEquals("http://portal.example/img/photo2.jpeg", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        assertFalse(links.shouldOverrideUrlLoading(webView, "http://portal.example/contact"));
    }

    @Test
    public void imageViewerDownloadsOnceThenReadsTheCache() throws IOException {
        Intent intent = new Intent(app(), ImageViewActivity.class).putExtra("url", "http://portal.example/img/photo3.png");
        ImageViewActivity first = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        SubsamplingScaleImageView view = (SubsamplingScaleImageView) first.findViewById(R.id.imageView);
        waitFor(view::hasImage);
        assertTrue(new File(app().getCacheDir(), "photo3.png").exists());

        goOffline();
        ImageViewActivity second = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        SubsamplingScaleImageView cached = (SubsamplingScaleImageView) second.findViewById(R.id.imageView);
        waitFor(cached::hasImage);

        ImageViewActivity none = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent(app(), ImageViewActivity.class).putExtra("url", "")).setup().get();
        waitFor(() -> true);
        assertFalse(((SubsamplingScaleImageView) none.findViewById(R.id.imageView)).hasImage());

        goOnline();
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        Robolectric.buildActivity(ImageViewActivity.class,
                new Intent(app(), ImageViewActivity.class).putExtra("url", "http://images.portal.example/img/banner-large.png")).setup();
        waitFor(() -> ShadowLog.getLogsForTag("Name").stream().anyMatch(log -> log.msg.equals("Name: banner-large.png")));
        assertFalse(new File(app().getCacheDir(), "banner-large.png").exists());
    }
}
