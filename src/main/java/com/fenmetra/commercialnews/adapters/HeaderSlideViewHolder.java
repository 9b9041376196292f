/*
 * Holder for HeaderAdapter's slider row, keeping the ViewPager that shows the slides, the
 * indicator that HeaderAdapter sizes to the slide count and links to that pager, and the title
 * text view, all found once when it is created.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.views.MyViewPagerIndicator;

public class HeaderSlideViewHolder extends RecyclerView.ViewHolder {

    public ViewPager pager;
    public TextView title;
    public MyViewPagerIndicator pagerIndicator;

    public HeaderSlideViewHolder(View pagerItem) {
        super(pagerItem);

        pager = (ViewPager) pagerItem.findViewById(R.id.slide_pager);
        pagerIndicator = (MyViewPagerIndicator) pagerItem.findViewById(R.id.pager_indicator);
        title = (TextView)pagerItem.findViewById(R.id.card_title);
    }
}
