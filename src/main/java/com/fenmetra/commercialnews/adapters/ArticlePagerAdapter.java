package com.fenmetra.commercialnews.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.t;

import com.fenmetra.commercialnews.jobs.GalleryFragment;

/**
 * One page per entry in titles; page i is built from titles[i].
 */
public class ArticlePagerAdapter extends ab {

    private String[] titles;

	/**
	 * Keeps the given array as is, so the page count follows its length.
	 */
	public ArticlePagerAdapter(t fm, String[] tt) {
		super(fm);
		this.titles = tt;
	}

	@Override
	public Fragment a(int i) {
		Fragment fragment = GalleryFragment.newInstance(titles[i]);
		return fragment;
	}

	@Override
	public int b() {
		return titles.length;
	}
}
