/*
 * Holder for a category row that keeps its button, which CategoryAdapter restyles and gives a new
 * click listener on each bind.
 */
package com.fenmetra.commercialnews.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.fenmetra.commercialnews.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public Button button;

        public CategoryViewHolder(View pagerItem) {
                super(pagerItem);

            button = (Button)pagerItem.findViewById(R.id.item_button);
        }
}
