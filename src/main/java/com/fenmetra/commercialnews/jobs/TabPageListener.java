package com.fenmetra.commercialnews.jobs;

import android.support.v4.view.dt;

class TabPageListener implements dt {
    final HomeTabFragment fragment;

    TabPageListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        fragment.categoryAdapter.setSelectedPosition(position);

        // update title
        fragment.c().setTitle(fragment.categoryAdapter.getCategory(position).getTitle());
    }

    @Override
    public void a(int state) {

    }
}
