/*
 * Click handler for the card under the slider in PostAdapter's first row; it reports its position,
 * which is always 0 as bound there, to onItemClick.
 */
package com.fenmetra.commercialnews.adapters;

import android.view.View;

class PostSlideClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    PostSlideClickListener(PostAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
