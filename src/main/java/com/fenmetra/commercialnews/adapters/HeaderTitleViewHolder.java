/*
 * Holder for a section title row that keeps its title text and divider; HeaderAdapter sets the
 * title and always shows the divider for these rows.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenmetra.commercialnews.R;

public class HeaderTitleViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public View divider;

    public HeaderTitleViewHolder(View pagerItem) {
        super(pagerItem);

        title = (TextView)pagerItem.findViewById(R.id.card_title);
        divider = pagerItem.findViewById(R.id.divider);
    }
}
