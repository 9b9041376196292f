package com.fenmetra.commercialnews.adapters;

import android.view.View;

/**
 * Passes the bookmark row's position, fixed when it was bound, to the adapter's listener.
 */
class BookmarkClickListener implements View.OnClickListener {

    final BookmarkAdapter adapter;
    final int position;

    BookmarkClickListener(BookmarkAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onBookmarkClick(position);
    }
}
