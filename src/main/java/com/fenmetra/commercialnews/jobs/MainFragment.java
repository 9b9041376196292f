/*
 * Hosts a bottom navigation bar and swaps one child fragment at a time into R.id.container, keyed
 * by tag. A tap goes from onClick to navigateTo, which shows the matching tab through showFragment
 * and then recolors the bar through updateNavBar. selectedId is the state shared across calls: the
 * share item and unknown ids pass 0, which keeps the previous highlight. Back presses and activity
 * results are forwarded to child fragments that are looked up by tag.
 */
package com.fenmetra.commercialnews.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.loader.AppInfo;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private int selectedId = 0;
    private LinearLayout navBar;

    /**
     * The fragment passed in is used only when no fragment with this tag exists or force is set.
     * Tapping the tab that is already shown does nothing, and the new instance is discarded.
     */
    private void showFragment(Fragment fragment, String tag, boolean force) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if ((existing == null) || force) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, tag).commit();
        }
    }

    @Override
    public boolean handleBackPress() {
        // Only the home tab is asked, or the video tab if home is not found. With the bookmark or
        // job tab showing, this returns false.
        boolean processed = false;
        BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("home");
        if (fragment != null)
            processed = fragment.handleBackPress();
        else {
            fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("video");
            if (fragment != null)
                processed = fragment.handleBackPress();
        }
        return processed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.nav_home));
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the bookmark tab, and only if it is present.
        BookmarkFragment fragment = (BookmarkFragment) getChildFragmentManager().findFragmentByTag("bookmark");
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    public void navigateTo(int navId, boolean force) {
        switch (navId) {
            case R.id.nav_home:
                showFragment(new HomeTabFragment(), "home", force);
                break;
            case R.id.nav_bookmark:
                showFragment(new BookmarkFragment(), "bookmark", force);
                break;
            case R.id.nav_video:
                showFragment(new VideoFragment(), "video", force);
                break;
            case R.id.nav_job:
                showFragment(new JobFragment(), "job", force);
                break;
            case R.id.nav_share:
                // The share text is the share_app_content string formatted with this app's package
                // name.
                String appName = AppInfo.getAppPackageName(getActivity());
                String content = String.format(getString(R.string.share_app_content), appName);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_app_title));
                share.putExtra(Intent.EXTRA_TEXT, content);
                share.setType("text/plain");
                startActivity(share);
                // falls through: sharing keeps the current selection
            default:
                // Ids with no case here end up as 0, so updateNavBar keeps the current highlight.
                navId = 0;
                break;
        }
        updateNavBar(navId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        rootView = view;
        navBar = (LinearLayout) rootView.findViewById(R.id.navigation_bar);
        ViewCompat.setElevation(navBar, getResources().
                getDimension(R.dimen.navigation_bar_elevate));

        // Not forced: a home tab restored with the view (back from a page shown in place of this
        // fragment) is kept; otherwise a new home tab is placed.
        navigateTo(R.id.nav_home, false);
    }

    /**
     * The three arrays below run in parallel by index: item id, icon and label. Each call rebuilds
     * all five items and sets their click listeners again.
     */
    public void updateNavBar(int id) {
        int[] navItems = new int[]{
                R.id.nav_home,
                R.id.nav_bookmark,
                R.id.nav_video,
                R.id.nav_job,
                R.id.nav_share
        };

        GoogleMaterial.Icon[] icons = {
                GoogleMaterial.Icon.gmd_home,
                GoogleMaterial.Icon.gmd_star,
                GoogleMaterial.Icon.gmd_video_library,
                GoogleMaterial.Icon.gmd_work,
                GoogleMaterial.Icon.gmd_share
        };

        int[] labels = new int[]{
                R.string.nav_home,
                R.string.nav_bookmark,
                R.string.nav_video,
                R.string.nav_job,
                R.string.nav_share
        };
        // For example, after home is selected, tapping share passes 0, so selectedId stays
        // nav_home and home stays red.
        selectedId = (id == 0) ? selectedId : id;
        for (int i = 0; i < navItems.length; i++) {
            int resId = navItems[i];
            int color = (resId == selectedId) ? getResources().getColor(R.color.red) : getResources().getColor(R.color.base_list_desc_color);
            IconicsDrawable iconDrawable = new IconicsDrawable(getActivity(), icons[i])
                    .color(color).sizeDp(24);
            String label = getString(labels[i]);
            // rootView is set in onViewCreated before the first navigateTo call, so this lookup
            // needs the view to exist.
            LinearLayout view = (LinearLayout) rootView.findViewById(resId);
            view.setOnClickListener(this);
            view.setContentDescription(label);
            ((ImageView) view.findViewById(R.id.nav_icon)).setImageDrawable(iconDrawable);
            ((TextView) view.findViewById(R.id.nav_title)).setText(label);
            ((TextView) view.findViewById(R.id.nav_title)).setTextColor(color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void setNavVisible(boolean visible) {
        if (visible) {
            // navBar is assigned in onViewCreated, so this must not be called before the view is
            // created.
            navBar.setVisibility(View.VISIBLE);
        } else {
            navBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each nav item view's id is its nav id, so a click maps straight onto a navigateTo case.
        navigateTo(view.getId(), false);
    }

}
