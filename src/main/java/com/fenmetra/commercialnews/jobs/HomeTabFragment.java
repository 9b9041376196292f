/*
 * Hosts the home tabs: a ViewPager fed by HomePagerAdapter and linked to a TabLayout, plus a
 * four-column category grid in a dropdown that a chevron button toggles. Picking a category moves
 * the pager to that same index and closes the dropdown, so category positions must line up with
 * pager pages. Closing plays a slide-out and hides the view only after animDuration, through
 * HideDropdownTask, which reads the package-visible dropdown, toggleButton and chevronDown.
 * handleBackPress closes an open dropdown and reports the press as handled.
 */
package com.fenmetra.commercialnews.jobs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenmetra.commercialnews.BaseApp;
import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.adapters.CategoryAdapter;
import com.fenmetra.commercialnews.adapters.CategoryListener;
import com.fenmetra.commercialnews.adapters.HomePagerAdapter;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

public class HomeTabFragment extends BaseFragment implements View.OnClickListener, CategoryListener {
    LinearLayout dropdown;
    ImageButton toggleButton;
    /**
     * Package-visible so HideDropdownTask can restore it after closing.
     */
    Drawable chevronDown;
    CategoryAdapter categoryAdapter;
    /**
     * Milliseconds, used both for the slide animations and for the delay before the dropdown is
     * hidden; the two must match so the view disappears as the animation ends.
     */
    int animDuration = 500;
    private ViewPager pager;
    private HomePagerAdapter pagerAdapter;
    private RecyclerView categoryList;
    private Drawable chevronUp;

    @Override
    public boolean handleBackPress() {
        boolean handled = false;
        // Only an open dropdown consumes the back press; otherwise false is returned.
        if (dropdown.getVisibility() == View.VISIBLE) {
            toggleDropdown();
            handled = true;
        }
        return handled;
    }

    public void toggleDropdown() {
        // Direction follows the current visibility. The view stays VISIBLE during the slide-out
        // delay, so a second toggle in that window starts another slide-out.
        if (dropdown.getVisibility() == View.VISIBLE) {
            YoYo.with(Techniques.SlideOutUp)
                    .duration(animDuration)
                    .playOn(dropdown);
            // wait for SlideOutUp to end
            Handler handler = new Handler();
            handler.postDelayed(new HideDropdownTask(this), animDuration);
        } else {
            YoYo.with(Techniques.SlideInDown)
                    .duration(animDuration)
                    .playOn(dropdown);
            // Made visible at once so the slide-in can be seen, and the chevron flips to point up.
            dropdown.setVisibility(View.VISIBLE);
            toggleButton.setImageDrawable(chevronUp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        dropdown = (LinearLayout) rootView.findViewById(R.id.dropdown);

        pager = (ViewPager) rootView.findViewById(R.id.home_pager);
        pagerAdapter = new HomePagerAdapter(getActivity(), getChildFragmentManager());
        TabPageListener listener = new TabPageListener(this);
        pager.addOnPageChangeListener(listener);
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.sliding_tab);
        // setupWithViewPager builds the tabs from the pager adapter's pages.
        tabLayout.setupWithViewPager(pager);

        chevronDown = new IconicsDrawable(getActivity(), FontAwesome.Icon.faw_chevron_down)
                .colorRes(R.color.base_list_desc_color).sizeDp(16);

        chevronUp = new IconicsDrawable(getActivity(), FontAwesome.Icon.faw_chevron_up)
                .colorRes(R.color.base_list_desc_color).sizeDp(16);

        toggleButton = (ImageButton) rootView.findViewById(R.id.btn_dropdown);
        toggleButton.setImageDrawable(chevronDown);
        toggleButton.setOnClickListener(this);

        categoryList = (RecyclerView) rootView.findViewById(R.id.category_list);
        categoryList.setHasFixedSize(true);
        // 4 columns
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        categoryList.setLayoutManager(manager);

        // The grid uses the same application-wide item list that FeedFragment indexes by tab
        // position.
        categoryAdapter = new CategoryAdapter(((BaseApp) getActivity().getApplication()).getItems());
        categoryAdapter.setListener(this);
        categoryList.setAdapter(categoryAdapter);

        // Marks the grid cell that matches the pager's current page, which is 0 on a new pager.
        categoryAdapter.setSelectedPosition(pager.getCurrentItem());
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set in onCreate, before the view exists.
        getActivity().setTitle(R.string.nav_home);
    }

    @Override
    public void onCategorySelected(int position) {
        // true animates the page change; the category position is used directly as the pager
        // index.
        pager.setCurrentItem(position, true);
        toggleDropdown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dropdown:
                toggleDropdown();
                break;
        }
    }
}
