/*
 * Click handler for one post row that reports its bind-time position to the adapter's
 * HeaderListener, which must already be set when the tap arrives.
 */
package com.fenmetra.commercialnews.adapters;

import android.view.View;

class HeaderItemClickListener implements View.OnClickListener {

    final HeaderAdapter adapter;
    final int position;

    HeaderItemClickListener(HeaderAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPostSelected(position);
    }
}
