package com.fenmetra.commercialnews.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenmetra.commercialnews.jobs.GalleryFragment;

/**
 * One page per entry in titles; page i is built from titles[i].
 */
public class ArticlePagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

	/**
	 * Keeps the given array as is, so the page count follows its length.
	 */
	public ArticlePagerAdapter(FragmentManager fm, String[] tt) {
		super(fm);
		this.titles = tt;
	}

	@Override
	public Fragment getItem(int i) {
		Fragment fragment = GalleryFragment.newInstance(titles[i]);
		return fragment;
	}

	@Override
	public int getCount() {
		return titles.length;
	}
}
