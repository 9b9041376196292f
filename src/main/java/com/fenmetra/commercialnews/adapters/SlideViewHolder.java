/*
 * Holder for PostAdapter's first row, which stacks a slide pager and its indicator above a card
 * for the first post. It keeps the pager, the indicator, and the card's clickable container,
 * thumbnail, title and date subtitle, all looked up once when it is created; the casts need those
 * ids in the inflated layout to have matching view types.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.views.MyViewPagerIndicator;

public class SlideViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public ViewPager pager;
    public ImageView thumb;
    public TextView title;
    public TextView subtitle;
    public MyViewPagerIndicator pagerIndicator;

    public SlideViewHolder(View pagerItem) {
        super(pagerItem);

        pager = (ViewPager) pagerItem.findViewById(R.id.slide_pager);
        pagerIndicator = (MyViewPagerIndicator) pagerItem.findViewById(R.id.pager_indicator);
        container = (LinearLayout)pagerItem.findViewById(R.id.container);
        thumb = (ImageView)pagerItem.findViewById(R.id.card_thumb);
        title = (TextView)pagerItem.findViewById(R.id.card_title);
        subtitle = (TextView)pagerItem.findViewById(R.id.card_subtitle);
    }
}
