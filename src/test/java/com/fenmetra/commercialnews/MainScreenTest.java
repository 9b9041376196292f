/*
 * Checks MainActivity's startup and main screen. This covers the category list kept by BaseApp,
 * the banner built from ads data, the bottom bar that swaps tab fragments inside the fragment
 * tagged "main", and the home tab's pager, tabs and dropdown category grid. Two tests build the
 * activity directly rather than through launch(), because launch() waits for the "main" fragment,
 * and that fragment never appears when categories fail to load.
 */
package com.fenmetra.commercialnews;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fenmetra.commercialnews.activities.MainActivity;
import com.fenmetra.commercialnews.jobs.BookmarkFragment;
import com.fenmetra.commercialnews.jobs.FeedFragment;
import com.fenmetra.commercialnews.jobs.HomeFragment;
import com.fenmetra.commercialnews.jobs.HomeListFragment;
import com.fenmetra.commercialnews.jobs.JobFragment;
import com.fenmetra.commercialnews.jobs.VideoFragment;
import com.fenmetra.commercialnews.model.Category;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, ad banners, bottom navigation and the home tab. */
public class MainScreenTest extends PortalTestBase {

    @Test
    public void launchLoadsCategoriesAndShowsHomeTab() {
        MainActivity activity = launch();
        BaseApp app = (BaseApp) activity.getApplication();
        // Five categories load. Index 3 is the photo category, with id 6.
        assertEquals(5, app.getItems().size());
        Category photos = (Category) app.getItems().get(3);
        assertEquals(6, photos.getId());
        assertEquals("Photos", photos.getTitle());
        assertNotNull(activity.findViewById(R.id.navigation_bar));
        // The selected bar item's title is red, and the others use base_list_desc_color.
        assertEquals(activity.getResources().getColor(R.color.red), navColor(activity, R.id.nav_home));
        assertEquals(activity.getResources().getColor(R.color.base_list_desc_color), navColor(activity, R.id.nav_job));
        assertNotNull(homePage(activity, HomeFragment.class));
    }

    @Test
    public void categoriesThatCannotLoadShowTheMessage() {
        goOffline();
        // Built directly, because launch() would wait 15 seconds for a "main" fragment that this
        // case never adds.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("Cannot download file. No internet connection!");
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("main"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bottomBannerFromAdsJsonIsShown() {
        MainActivity activity = launch();
        ImageView banner = (ImageView) activity.findViewById(R.id.banner);
        waitFor(() -> banner.getDrawable() != null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The downloaded banner image is also written to the cache as banner.png.
        assertTrue(new File(app().getCacheDir(), "banner.png").exists());
    }

    @Test
    public void brokenCachedAdsShowNoBanner() throws Exception {
        // A cached ads.json that is not valid JSON, read while offline, must end with the banner
        // hidden.
        try (FileWriter out = new FileWriter(new File(app().getCacheDir(), "ads.json"))) {
            out.write("{ broken");
        }
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("Cannot download file. No internet connection!");
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void bottomBarSwapsTabsAndSharesTheApp() {
        MainActivity activity = launch();
        int red = activity.getResources().getColor(R.color.red);
        BookmarkFragment bookmarks = openTab(activity, R.id.nav_bookmark, "bookmark");
        assertEquals(red, navColor(activity, R.id.nav_bookmark));
        assertFalse(red == navColor(activity, R.id.nav_home));
        // Tapping an already selected item returns the same instance, so tab fragments under a tag
        // are reused rather than rebuilt.
        assertSame(bookmarks, openTab(activity, R.id.nav_bookmark, "bookmark"));
        assertTrue(openTab(activity, R.id.nav_video, "video") instanceof VideoFragment);
        assertTrue(openTab(activity, R.id.nav_job, "job") instanceof JobFragment);
        assertEquals(red, navColor(activity, R.id.nav_job));

        // Share starts an ACTION_SEND intent whose text is share_app_content formatted with the
        // package name. It does not take the selected colour away from the job item.
        activity.findViewById(R.id.nav_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_app_content, "com.fenmetra.commercialnews"),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(red, navColor(activity, R.id.nav_job));
        assertFalse(red == navColor(activity, R.id.nav_share));
    }

    @Test
    public void homeTabPagesCategoriesAndOpensTheGrid() {
        MainActivity activity = launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.home_pager);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.sliding_tab);
        // The pager and the tabs hold one entry per category, five in all. Page 3 (photos) is a
        // HomeListFragment, and page 4 is a FeedFragment.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, tabs.getTabCount());
        assertEquals("Economy", tabs.getTabAt(4).getText());
        assertTrue(((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(3) instanceof HomeListFragment);
        assertTrue(((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(4) instanceof FeedFragment);

        View dropdown = activity.findViewById(R.id.dropdown);
        View chevron = activity.findViewById(R.id.btn_dropdown);
        // Keeps the closed icon so the toggle can be checked by identity: opening swaps the
        // drawable, and closing puts the same one back.
        android.graphics.drawable.Drawable closedIcon = ((ImageView) chevron).getDrawable();
        chevron.performClick();
        assertEquals(View.VISIBLE, dropdown.getVisibility());
        assertFalse(closedIcon == ((ImageView) chevron).getDrawable());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.category_list);
        // The category grid has 4 columns.
        assertEquals(4, ((android.support.v7.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        // Tapping grid cell 2 moves the pager to page 2 at once. The dropdown only becomes
        // INVISIBLE after the looper runs 600 ms, and the title follows the page.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.INVISIBLE, dropdown.getVisibility());
        assertSame(closedIcon, ((ImageView) chevron).getDrawable());
        assertEquals("Companies", activity.getTitle().toString());

        pager.setCurrentItem(1);
        assertEquals("Markets", activity.getTitle().toString());

        chevron.performClick();
        // Back first closes an open dropdown without finishing the activity. The second back
        // finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.INVISIBLE, dropdown.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
