/*
 * Row holder for PostAdapter's loading layout; it wraps the view and binds no data.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View pagerItem) {
        super(pagerItem);
    }
}
