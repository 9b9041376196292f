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

import com.a.a.a.b_2;
import com.a.a.a.c_2;
import com.fenmetra.commercialnews.BaseApp;
import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.adapters.CategoryAdapter;
import com.fenmetra.commercialnews.adapters.CategoryListener;
import com.fenmetra.commercialnews.adapters.HomePagerAdapter;
import com.mikepenz.iconics.IconicsDrawable;

public class HomeTabFragment extends BaseFragment implements View.OnClickListener, CategoryListener {
    LinearLayout dropdown;
    ImageButton toggleButton;
    Drawable chevronDown;
    CategoryAdapter categoryAdapter;
    /**
     * Used both as the animation length and as the hide delay, so the two stay equal.
     */
    int animDuration = 500;
    private ViewPager pager;
    private HomePagerAdapter pagerAdapter;
    private RecyclerView categoryList;
    private Drawable chevronUp;

    /**
     * Back closes an open dropdown and is consumed; otherwise it passes on.
     */
    @Override
    public boolean handleBackPress() {
        boolean handled = false;
        if (dropdown.getVisibility() == View.VISIBLE) {
            toggleDropdown();
            handled = true;
        }
        return handled;
    }

    /**
     * Opening sets VISIBLE at once. Closing keeps the dropdown visible until the slide-out has
     * run, then HideDropdownTask hides it and swaps the chevron.
     */
    public void toggleDropdown() {
        if (dropdown.getVisibility() == View.VISIBLE) {
            c_2.a(b_2.SlideOutUp)
                    .a(animDuration)
                    .a(dropdown);
            // wait for SlideOutUp to end
            Handler handler = new Handler();
            handler.postDelayed(new HideDropdownTask(this), animDuration);
        } else {
            c_2.a(b_2.SlideInDown)
                    .a(animDuration)
                    .a(dropdown);
            dropdown.setVisibility(View.VISIBLE);
            toggleButton.setImageDrawable(chevronUp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        dropdown = (LinearLayout) rootView.findViewById(R.id.dropdown);

        pager = (ViewPager) rootView.findViewById(R.id.home_pager);
        pagerAdapter = new HomePagerAdapter(c(), e());
        TabPageListener listener = new TabPageListener(this);
        pager.a(listener);
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.sliding_tab);
        tabLayout.setupWithViewPager(pager);

        chevronDown = new IconicsDrawable(c(), com.mikepenz.iconics.a.b.faw_chevron_down)
                .a(R.color.base_list_desc_color).e(16);

        chevronUp = new IconicsDrawable(c(), com.mikepenz.iconics.a.b.faw_chevron_up)
                .a(R.color.base_list_desc_color).e(16);

        toggleButton = (ImageButton) rootView.findViewById(R.id.btn_dropdown);
        toggleButton.setImageDrawable(chevronDown);
        toggleButton.setOnClickListener(this);

        categoryList = (RecyclerView) rootView.findViewById(R.id.category_list);
        categoryList.setHasFixedSize(true);
        // 4 columns
        GridLayoutManager manager = new GridLayoutManager(c(), 4);
        categoryList.setLayoutManager(manager);

        categoryAdapter = new CategoryAdapter(((BaseApp) c().getApplication()).getItems());
        categoryAdapter.setListener(this);
        categoryList.setAdapter(categoryAdapter);

        // Highlights the category of the tab the pager starts on.
        categoryAdapter.setSelectedPosition(pager.getCurrentItem());
        return rootView;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        c().setTitle(R.string.nav_home);
    }

    /**
     * Uses the category index as the pager page index, moving with animation, then closes the
     * dropdown.
     */
    @Override
    public void onCategorySelected(int position) {
        pager.a(position, true);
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
