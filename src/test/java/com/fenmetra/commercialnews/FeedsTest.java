/*
 * Drives MainActivity's feed screens under Robolectric and checks both what their lists show and
 * what they ask the portal server for, as logged in portal.requests. Each test launches the
 * activity, finds a page fragment, waits until its adapter reaches an expected row count, and then
 * binds rows, taps them, pulls to refresh, scrolls to the end to page, or switches connectivity
 * with goOffline and goOnline. Requests are matched as strings made of a path plus id and start
 * values. Clearing portal.requests just before an action means a later check sees only what that
 * action caused.
 */
package com.fenmetra.commercialnews;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenmetra.commercialnews.activities.ArticleActivity;
import com.fenmetra.commercialnews.activities.GalleryViewActivity;
import com.fenmetra.commercialnews.activities.MainActivity;
import com.fenmetra.commercialnews.adapters.CardAdapter;
import com.fenmetra.commercialnews.adapters.HeaderAdapter;
import com.fenmetra.commercialnews.adapters.HeaderPostViewHolder;
import com.fenmetra.commercialnews.adapters.HeaderSlideViewHolder;
import com.fenmetra.commercialnews.adapters.PostAdapter;
import com.fenmetra.commercialnews.adapters.SlideAdapter;
import com.fenmetra.commercialnews.adapters.SlideViewHolder;
import com.fenmetra.commercialnews.jobs.FeedFragment;
import com.fenmetra.commercialnews.jobs.HomeFragment;
import com.fenmetra.commercialnews.jobs.HomeListFragment;
import com.fenmetra.commercialnews.jobs.RecentPostsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed, category feeds, photo posts and recent posts. */
public class FeedsTest extends PortalTestBase {

    /**
     * Every feed fragment here keeps its posts in the RecyclerView with id post_list. getView()
     * must already exist, so call this only after the fragment's view has been created.
     */
    private static RecyclerView listOf(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.post_list);
    }

    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates a holder outside the layout, so a row can be inspected even when it is off
        // screen. The view type comes from the adapter, so the holder class matches what the
        // adapter itself would build for that position; for example, position 0 of the home list
        // has type 2 and gives a HeaderSlideViewHolder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Binding fills the holder with the data at the position, including the click listeners
        // that the tests later fire.
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** A finger that touches the slider and whose gesture the list then takes over. */
    private static void touchThenCancel(View slider) {
        long now = SystemClock.uptimeMillis();
        // DOWN and then CANCEL, 30 pixels lower and 50 ms later. Callers then assert that the
        // swipe container is enabled, so a cancelled slider gesture must not leave pull-to-refresh
        // switched off.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 10, 40, 0));
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolling far up and then far down lands on the last row from any starting point,
        // because RecyclerView clamps the offset to the content. Reaching the end is what makes
        // the paging adapters load their next page.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    @Test
    public void homeFeedShowsSliderSectionsAndPosts() {
        MainActivity activity = launch();
        RecyclerView list = listOf(homePage(activity, HomeFragment.class));
        // Once loaded, the home list has 7 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        HeaderAdapter adapter = (HeaderAdapter) list.getAdapter();
        // View types are compared as raw numbers: 2 at row 0 is the slider bound below, 1 at row 5
        // is a post row, and 3 at row 4 is a different kind of row.
        assertEquals(2, adapter.getItemViewType(0));
        assertEquals(3, adapter.getItemViewType(4));
        assertEquals(1, adapter.getItemViewType(5));

        HeaderSlideViewHolder slider = (HeaderSlideViewHolder) bind(list, 0);
        assertEquals("Top stories", slider.title.getText().toString());
        assertEquals("Markets report 14", ((SlideAdapter) slider.pager.getAdapter()).getTitle(0));
        // Page 3 must report item 0's title, so the slide adapter's page positions wrap back onto
        // its items.
        assertEquals("Markets report 14", slider.pager.getAdapter().getPageTitle(3).toString());
        touchThenCancel(slider.pager);
        // Once the slider's gesture is cancelled, the home page's pull-to-refresh must be enabled
        // again.
        assertTrue(homePage(activity, HomeFragment.class).getView().findViewById(R.id.swipeContainer).isEnabled());

        HeaderPostViewHolder post = (HeaderPostViewHolder) bind(list, 1);
        assertEquals("Markets report 13", post.title.getText().toString());
        assertEquals("2026年11月13日 9:52 AM", post.subtitle.getText().toString());
        assertEquals(View.VISIBLE, post.divider.getVisibility());
        // Row 1 shows its divider, but rows 3 and 6 hide it. Row 6 is the last row, and row 3 sits
        // just before the type-3 row at position 4.
        assertEquals(View.GONE, ((HeaderPostViewHolder) bind(list, 3)).divider.getVisibility());
        assertEquals(View.GONE, ((HeaderPostViewHolder) bind(list, 6)).divider.getVisibility());

        // Clicking a post's container starts ArticleActivity with the post's fields as string
        // extras. The date travels under the key "data", and "112" is the id of row 1.
        post.container.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("112", article.getStringExtra("post_id"));
        assertEquals("Markets report 13", article.getStringExtra("title"));
        assertTrue(article.getStringExtra("content").contains("full story"));
        assertEquals("http://portal.example/img/thumb.png", article.getStringExtra("thumbnail"));
        assertEquals("2026年11月13日 9:52 AM", article.getStringExtra("data"));
    }

    @Test
    public void homeFeedRefreshesAndRetriesAfterAnError() {
        MainActivity activity = launch();
        HomeFragment home = homePage(activity, HomeFragment.class);
        RecyclerView list = listOf(home);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Keeps the current row object so the wait below can confirm that the refresh replaced it,
        // not just that requests went out.
        Object shown = ((HeaderAdapter) list.getAdapter()).getItem(1);
        portal.requests.clear();
        swipeRefresh(home.getView().findViewById(R.id.swipeContainer));
        waitFor(() -> portal.requests.contains("/mobile/home.json") && ((HeaderAdapter) list.getAdapter()).getItem(1) != shown);
        // A home refresh must fetch both home.json and slide.json.
        assertTrue(portal.requests.contains("/mobile/slide.json"));

        // Deleting the cached copies makes the offline refresh fail instead of falling back to
        // cached data, which brings up the toast and the retry button.
        new File(app().getCacheDir(), "slide.json").delete();
        new File(app().getCacheDir(), "home.json").delete();
        goOffline();
        swipeRefresh(home.getView().findViewById(R.id.swipeContainer));
        waitForToast("Cannot download file. No internet connection!");
        View retry = home.getView().findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        goOnline();
        portal.requests.clear();
        retry.performClick();
        // The retry button hides as soon as it is clicked, before the new request has finished.
        assertEquals(View.GONE, retry.getVisibility());
        waitFor(() -> portal.requests.contains("/mobile/home.json"));
        waitFor(() -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void categoryFeedPagesUntilExhaustedAndRefreshesFromStart() {
        MainActivity activity = launch();
        FeedFragment markets = homePage(activity, FeedFragment.class);
        RecyclerView list = listOf(markets);
        // The category feed with id=3 opens with 10 rows requested from start=0. Row 0 holds a
        // slider.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(portal.requests.contains("/mobile/get_data.php id=3 start=0"));
        PostAdapter adapter = (PostAdapter) list.getAdapter();
        ViewPager slider = ((SlideViewHolder) bind(list, 0)).pager;
        SlideAdapter slides = (SlideAdapter) slider.getAdapter();
        assertEquals("Markets report 5", slides.getTitle(4));
        // Item 4 is "Markets report 5", yet page 5 reports "Markets report 1", so pages past the
        // last slide wrap back to the first one.
        assertEquals("Markets report 1", slides.getPageTitle(5).toString());
        touchThenCancel(slider);
        assertTrue(markets.getView().findViewById(R.id.swipeContainer).isEnabled());

        scrollToEnd(list);
        // Reaching the end at once adds one row of type 0 at position 10, before the next page
        // arrives.
        assertEquals(11, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(10));
        // The page from start=10 adds 4 posts, making 14 rows, and row 10 turns into a post row of
        // type 1.
        waitFor(() -> adapter.getItemCount() == 14);
        assertTrue(portal.requests.contains("/mobile/get_data.php id=3 start=10"));
        assertEquals("Markets report 11", adapter.getItem(10).getTitle());
        assertEquals(1, adapter.getItemViewType(10));

        scrollToEnd(list);
        // The next request starts at 14, the current post count. It brings no rows, so the count
        // stays at 14 and row 13 is a post, with no extra row after it.
        waitFor(() -> portal.requests.contains("/mobile/get_data.php id=3 start=14"));
        waitFor(() -> adapter.getItemCount() == 14 && adapter.getItemViewType(13) == 1);
        portal.requests.clear();
        // After that empty page, another scroll to the end leaves the count at 14.
        scrollToEnd(list);
        assertEquals(14, adapter.getItemCount());

        goOffline();
        swipeRefresh(markets.getView().findViewById(R.id.swipeContainer));
        // An offline refresh still brings the list back to the first 10 rows, and no request
        // reaches the portal.
        waitFor(() -> adapter.getItemCount() == 10);
        assertTrue(portal.requests.isEmpty());
        goOnline();
        swipeRefresh(markets.getView().findViewById(R.id.swipeContainer));
        // Once online again, a refresh asks from start=0 once more.
        waitFor(() -> portal.requests.contains("/mobile/get_data.php id=3 start=0"));
    }

    @Test
    public void categoryFeedErrorKeepsTheRows() {
        MainActivity activity = launch();
        RecyclerView list = listOf(homePage(activity, FeedFragment.class));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        goOffline();
        // A failed page load while offline shows the toast but keeps the 10 loaded rows. A later
        // scroll while online then loads the next page, making 14.
        scrollToEnd(list);
        waitForToast("Cannot download file. No internet connection!");
        assertEquals(10, list.getAdapter().getItemCount());

        goOnline();
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
    }

    @Test
    public void photoPostsOpenTheGallery() {
        MainActivity activity = launch();
        ((ViewPager) activity.findViewById(R.id.home_pager)).setCurrentItem(3);
        // Page 3 of the home pager is the photo list. Its fragment exists only after the pager has
        // built that page, hence the wait.
        waitFor(() -> homePage(activity, HomeListFragment.class) != null);
        RecyclerView list = listOf(homePage(activity, HomeListFragment.class));
        // Also waits for laid-out children, because tapRow needs a view holder at position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        assertEquals("This week in pictures", ((CardAdapter) list.getAdapter()).getItem(0).getTitle());

        // Tapping photo row 1 starts GalleryViewActivity and passes the row's title.
        tapRow(list, 1);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("Harbour at dawn", gallery.getStringExtra("title"));

        // Builds the gallery from the captured intent so it gets the same extras. The test then
        // checks its title, a pager of three pages, and that the first page's image finishes
        // loading.
        GalleryViewActivity galleryActivity = Robolectric.buildActivity(GalleryViewActivity.class, gallery).setup().get();
        assertEquals("Harbour at dawn", galleryActivity.getTitle().toString());
        ViewPager pager = (ViewPager) galleryActivity.findViewById(R.id.gallery_pager);
        assertEquals(3, pager.getAdapter().getCount());
        SubsamplingScaleImageView image = (SubsamplingScaleImageView) pager.getChildAt(0).findViewById(R.id.imageView);
        waitFor(image::hasImage);
    }

    @Test
    public void recentPostsPageNewestFirstAndOpenArticles() {
        MainActivity activity = launch();
        // The action_recent menu item replaces the main content with RecentPostsFragment.
        shadowOf(activity).clickMenuItem(R.id.action_recent);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof RecentPostsFragment);
        assertEquals(activity.getString(R.string.title_activity_recent), activity.getTitle().toString());
        Fragment recent = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        RecyclerView list = listOf(recent);
        CardAdapter adapter = (CardAdapter) list.getAdapter();
        // The first page has 10 posts, and the newest, "Economy brief 2", comes first.
        waitFor(() -> adapter.getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals("Economy brief 2", adapter.getItem(0).getTitle());

        scrollToEnd(list);
        // The next page starts at 10 and adds 9 more, making 19.
        waitFor(() -> adapter.getItemCount() == 19);
        assertTrue(portal.requests.contains("/mobile/get_data.php id=recent start=10"));

        swipeRefresh(recent.getView().findViewById(R.id.swipeContainer));
        // A refresh drops back to the first 10 rows. Paging afterwards asks from start=10 again,
        // so the offset is reset together with the rows.
        waitFor(() -> adapter.getItemCount() == 10);
        portal.requests.clear();
        scrollToEnd(list);
        waitFor(() -> portal.requests.contains("/mobile/get_data.php id=recent start=10"));
        waitFor(() -> adapter.getItemCount() == 19);

        list.scrollToPosition(0);
        // scrollToPosition only takes effect on the next layout pass, which the looper runs inside
        // waitFor.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        tapRow(list, 0);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("301", article.getStringExtra("post_id"));
        // Opening an article must leave MainActivity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recentPostsErrorsOfferRetryAndPagingGoesOn() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_recent);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof RecentPostsFragment);
        Fragment recent = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        RecyclerView list = listOf(recent);
        View retry = recent.getView().findViewById(R.id.btn_retry);
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);

        goOffline();
        scrollToEnd(list);
        // A paging failure while offline shows the retry button and keeps the 10 rows. Clicking
        // retry once online loads the missing page, making 19.
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(10, list.getAdapter().getItemCount());
        goOnline();
        retry.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 19);

        goOffline();
        scrollToEnd(list);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        goOnline();
        portal.requests.clear();
        scrollToEnd(list);
        // After a second failure, a plain scroll while online also retries: the request starts at
        // 19 and the retry button hides. That page brings no rows, so the count stays at 19.
        waitFor(() -> portal.requests.contains("/mobile/get_data.php id=recent start=19") && retry.getVisibility() == View.GONE);
        assertEquals(19, list.getAdapter().getItemCount());
    }
}
