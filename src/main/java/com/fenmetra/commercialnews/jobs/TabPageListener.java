/*
 * Keeps tab state in step with a ViewPager. When a page is selected, it marks that position in the
 * fragment's categoryAdapter and sets the activity title from the item at that position. The
 * scroll callbacks do nothing.
 */
package com.fenmetra.commercialnews.jobs;

import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {
    final HomeTabFragment fragment;

    TabPageListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.categoryAdapter.setSelectedPosition(position);

        // update title
        fragment.getActivity().setTitle(fragment.categoryAdapter.getItem(position).getTitle());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
