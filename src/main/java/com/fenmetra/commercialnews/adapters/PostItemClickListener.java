/*
 * Click handler for one post row that passes the position kept at bind time to the adapter's
 * PostListener.
 */
package com.fenmetra.commercialnews.adapters;

import android.view.View;

class PostItemClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    PostItemClickListener(PostAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
