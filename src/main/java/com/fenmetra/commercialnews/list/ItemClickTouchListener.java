package com.fenmetra.commercialnews.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {
    GestureDetector gestureDetector;
    private OnItemClickListener listener;

    public ItemClickTouchListener(Context context, final OnItemClickListener listener) {
        this.listener = listener;

        // only accepts tap/finger up events
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    /**
     * Called whenever an item in the recycler view is touched - implements base method of RecyclerView.OnItemTouchListener
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        boolean handled = false;

        // 1. Finds the child view under the touch point
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

        // 2. If the gesture detector handles a valid single tap while the view is valid, return true
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // Gets the position of the child view that has been clicked
            listener.onItemClick(childView, recyclerView.getChildPosition(childView));
            handled = true;
        }
        return handled;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
