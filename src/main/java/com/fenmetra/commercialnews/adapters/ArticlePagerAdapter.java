/*
 * Fragment pager adapter that turns an array of image links into pages, building a GalleryFragment
 * for a link whenever the pager asks for that page.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenmetra.commercialnews.jobs.GalleryFragment;

/**
 * One page per image link; page i shows links[i].
 */
public class ArticlePagerAdapter extends FragmentStatePagerAdapter {

    private String[] links;

	public ArticlePagerAdapter(FragmentManager fm, String[] links) {
		super(fm);
		this.links = links;
	}

	@Override
	public Fragment getItem(int i) {
		// A new fragment is built on each call; the base class keeps the fragments and only calls
		// this for a page it has no live fragment for.
		return GalleryFragment.newInstance(links[i]);
	}

	@Override
	public int getCount() {
		return links.length;
	}
}
