/*
 * Touch listener for PostAdapter's slider pager that turns the adapter's touchView off on every
 * touch event and back on when the gesture ends or is cancelled.
 */
package com.fenmetra.commercialnews.adapters;

import android.view.MotionEvent;
import android.view.View;

class PostTouchListener implements View.OnTouchListener {

    final PostAdapter adapter;

    PostTouchListener(PostAdapter adapter){
        this.adapter = adapter;
    }

    // Keeps the outer view disabled while the slider is being touched
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        adapter.touchView.setEnabled(false);

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.touchView.setEnabled(true);
                break;
        }

        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false;
    }
}
