/*
 * Asks a subclass for more rows as a LinearLayoutManager list nears its end, gated by the public
 * loading and exhausted flags that the caller resets.
 */
package com.fenmetra.commercialnews.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public boolean loading, exhausted;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        // Starting true means scrolling requests nothing until the caller first sets loading to
        // false.
        this.loading = true;
        this.exhausted = false;
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Fires within four rows of the end: with 10 items, first visible 3 and 3 visible, 6 >= 6
        // triggers; loading is set before onLoadMore so later scroll events skip until cleared.
        if (visibleItemCount + firstVisibleItem >= totalItemCount - 4) {
            if (!exhausted && !loading) {
                loading = true;
                onLoadMore();
            }
        }
    }
}
