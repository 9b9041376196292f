/*
 * Row holder for the loading layout; it wraps the view and binds no data.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardLoadingViewHolder extends RecyclerView.ViewHolder {

    public CardLoadingViewHolder(View pagerItem) {
        super(pagerItem);
    }
}
