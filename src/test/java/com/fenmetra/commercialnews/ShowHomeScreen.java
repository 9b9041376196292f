/*
 * Launches the main screen, waits for the home feed to fill, then prints the title, bottom bar,
 * tabs, each feed row and the banner's state as plain text. main runs the show method through
 * JUnit, so the inherited launch, homePage and waitFor helpers work as they do in a normal test
 * run. describe and collect turn each bound feed row into one line of text.
 */
package com.fenmetra.commercialnews;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmetra.commercialnews.activities.MainActivity;
import com.fenmetra.commercialnews.jobs.HomeFragment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command: starts the portal stand-in, launches MainActivity in Robolectric,
 * lets the loads finish and prints what the home screen shows. Not one of the tests.
 */
public class ShowHomeScreen extends PortalTestBase {

    /**
     * Each failure's stack trace is printed, and the exit code is 0 on success and 1 otherwise, so
     * a calling script can check the result.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ShowHomeScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() {
        MainActivity activity = launch();
        RecyclerView list = (RecyclerView) homePage(activity, HomeFragment.class).getView().findViewById(R.id.post_list);
        // Reading the adapter before any rows arrive would print an empty feed, so this holds
        // until the item count is above zero.
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        System.out.println("Title: " + activity.getTitle());
        StringBuilder nav = new StringBuilder();
        for (int id : new int[]{R.id.nav_home, R.id.nav_bookmark, R.id.nav_video, R.id.nav_job, R.id.nav_share}) {
            TextView label = (TextView) activity.findViewById(id).findViewById(R.id.nav_title);
            // A nav item counts as selected only when its label colour equals the red colour
            // resource, so changing that highlight colour would show no item as selected.
            boolean selected = label.getCurrentTextColor() == activity.getResources().getColor(R.color.red);
            nav.append(label.getText()).append(selected ? " (selected)  " : "  ");
        }
        System.out.println("Bottom bar: " + nav.toString().trim());
        TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.sliding_tab);
        StringBuilder tabTitles = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The selected tab is wrapped in brackets, so with tabs Home, News and Jobs and
            // position 1 selected, the line reads "Home  [News]  Jobs".
            tabTitles.append(i == tabLayout.getSelectedTabPosition() ? "[" + tabLayout.getTabAt(i).getText() + "]" : tabLayout.getTabAt(i).getText()).append("  ");
        }
        System.out.println("Tabs: " + tabTitles.toString().trim());
        System.out.println("Home feed rows:");
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound straight from the adapter rather than read from the list,
            // so every item is described, including rows that are not laid out on screen.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            System.out.println("  " + describe(row.itemView));
        }
        ImageView banner = (ImageView) activity.findViewById(R.id.banner);
        // Both INVISIBLE and GONE print as hidden.
        System.out.println("Bottom banner: " + (banner.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }

    private static String describe(View row) {
        if (row.findViewById(R.id.slide_pager) != null) {
            android.support.v4.view.PagerAdapter slides = ((android.support.v4.view.ViewPager) row.findViewById(R.id.slide_pager)).getAdapter();
            // A row holding slide_pager is a slider, and any count above one prints as "endless"
            // instead of a number: a count of 3 gives "[slider, endless slides, first: …]", while
            // a count of 1 prints 1.
            return "[slider, " + (slides.getCount() > 1 ? "endless" : slides.getCount()) + " slides, first: " + slides.getPageTitle(0) + "] "
                    + ((TextView) row.findViewById(R.id.card_title)).getText();
        }
        StringBuilder text = new StringBuilder();
        collect(row, text);
        return text.toString().trim();
    }

    /**
     * Walks the tree depth-first and appends each visible TextView's text in child order, two
     * spaces apart. Visibility is checked only on TextViews, so the children of a hidden ViewGroup
     * are still read.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append("  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
