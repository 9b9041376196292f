/*
 * Holder for a PostAdapter post row that looks up its clickable container, thumbnail, title and
 * date subtitle once, when it is created. The casts need those ids in the inflated layout to be a
 * LinearLayout, an ImageView and TextViews.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmetra.commercialnews.R;

public class PostViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView thumb;
        public TextView title;
        public TextView subtitle;

        public PostViewHolder(View pagerItem) {
                super(pagerItem);

                container = (LinearLayout)pagerItem.findViewById(R.id.container);
                thumb = (ImageView)pagerItem.findViewById(R.id.card_thumb);
                title = (TextView)pagerItem.findViewById(R.id.card_title);
                subtitle = (TextView)pagerItem.findViewById(R.id.card_subtitle);
        }
}
