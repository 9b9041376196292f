/*
 * Holder for a HeaderAdapter post row that looks up its clickable container, thumbnail, title,
 * date subtitle and divider once, when it is created. The casts need the inflated layout to use a
 * LinearLayout, an ImageView and TextViews for those ids, or construction throws
 * ClassCastException.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmetra.commercialnews.R;

public class HeaderPostViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView thumb;
        public TextView title;
        public TextView subtitle;
        public View divider;

        public HeaderPostViewHolder(View pagerItem) {
                super(pagerItem);

                container = (LinearLayout)pagerItem.findViewById(R.id.container);
                thumb = (ImageView)pagerItem.findViewById(R.id.card_thumb);
                title = (TextView)pagerItem.findViewById(R.id.card_title);
                subtitle = (TextView)pagerItem.findViewById(R.id.card_subtitle);
                divider = pagerItem.findViewById(R.id.divider);
        }
}
