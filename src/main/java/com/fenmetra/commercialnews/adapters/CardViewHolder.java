/*
 * Holder for a card row that looks up its thumbnail and title views once, so CardAdapter can fill
 * them on each bind without searching the layout again.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmetra.commercialnews.R;

public class CardViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumb;
    public TextView title;

    public CardViewHolder(View pagerItem) {
        super(pagerItem);

        thumb = (ImageView)pagerItem.findViewById(R.id.card_thumb);
        title = (TextView)pagerItem.findViewById(R.id.card_title);
    }
}
