/*
 * ViewPager adapter that shows each slide's thumbnail as a page and opens the article screen when
 * one is tapped. With two or more slides it reports a count of Integer.MAX_VALUE and maps each
 * page back onto the list with a modulo, so swiping wraps around; with one slide or none it
 * reports the real size. The slide list is kept by reference, so callers that change it change
 * what later pages show.
 */
package com.fenmetra.commercialnews.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.loader.ImageLoader;
import com.fenmetra.commercialnews.model.NewsItem;

import java.util.ArrayList;

public class SlideAdapter extends PagerAdapter {
	
	Context context;
	ArrayList slides;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	
	public SlideAdapter(Context context, ArrayList slides){
		this.context = context;
		this.slides = slides;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(context);
		imageLoader.setErrorResource(R.drawable.placehoder);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For example, with 3 slides, page 3001 maps to slide 1.
		final int pos = position % slides.size();
		View pagerItem = inflater.inflate(R.layout.slide_item, container, false);
		ImageView thumb = (ImageView)pagerItem.findViewById(R.id.slide_image);		
		imageLoader.display(((NewsItem)slides.get(pos)).getThumbnail(), thumb);
		// The listener gets the wrapped index, so it can read from slides directly.
		thumb.setOnClickListener(new SlideClickListener(this, pos));
		container.addView(pagerItem);
		
		return pagerItem;
	}
	
	public String getTitle(int position){
		return ((NewsItem)slides.get(position)).getTitle();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}
	
	// Endless paging when there is more than one slide
	@Override
	public int getCount() {
		return slides.size() > 1 ? Integer.MAX_VALUE : slides.size();
	}
	
	@Override
    public CharSequence getPageTitle(int position) {
        // Uses the same modulo as instantiateItem, so a page's title matches its image.
        return getTitle(position % slides.size());
    }
}
