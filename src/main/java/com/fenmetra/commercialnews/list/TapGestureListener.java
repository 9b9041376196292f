/*
 * Makes a GestureDetector return true on a single tap-up, which ItemClickTouchListener treats as
 * the signal that a touch on a row is an item click.
 */
package com.fenmetra.commercialnews.list;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ItemClickTouchListener touchListener;

    TapGestureListener(ItemClickTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Reports every single tap (finger up) as handled
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

}
