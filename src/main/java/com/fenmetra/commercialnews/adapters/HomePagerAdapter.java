package com.fenmetra.commercialnews.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenmetra.commercialnews.BaseApp;
import com.fenmetra.commercialnews.jobs.FeedFragment;
import com.fenmetra.commercialnews.jobs.HomeFragment;
import com.fenmetra.commercialnews.jobs.HomeListFragment;
import com.fenmetra.commercialnews.model.Category;

import java.util.ArrayList;

/**
 * One page per category in BaseApp's items: page 0 is the home feed, the photo category (id 6)
 * its card list, every other category its paged feed.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList categories;

    public HomePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        categories = ((BaseApp) context.getApplicationContext()).getItems();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new HomeFragment();
        } else if (((Category) categories.get(position)).getId() == 6) {
            return new HomeListFragment();
        }
        return FeedFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((Category) categories.get(position)).getTitle();
    }
}
