package com.fenmetra.commercialnews.views;

/**
 * Told when a web view's custom (full screen) view is shown or hidden.
 */
public interface FullscreenListener {
    void onFullscreenToggled(boolean show);
}
