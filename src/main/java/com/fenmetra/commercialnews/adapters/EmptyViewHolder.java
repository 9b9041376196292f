/*
 * Minimal row holder that only wraps the given view and has no fields of its own.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View pagerItem) {
        super(pagerItem);
    }
}
