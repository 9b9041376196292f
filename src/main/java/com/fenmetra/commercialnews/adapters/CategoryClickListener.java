/*
 * Click handler tied to one category button: it marks that position as selected in the adapter,
 * which redraws the highlight, and then tells the adapter's listener if one is set.
 */
package com.fenmetra.commercialnews.adapters;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {

    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.setSelectedPosition(position);

        if(adapter.listener!=null){
            adapter.listener.onCategorySelected(position);
        }
    }
}
