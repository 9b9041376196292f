/*
 * Switches the video list screen into and out of fullscreen video. It works like the article
 * listener and also hides or shows the parent MainFragment's navigation. Showing forces landscape,
 * sets the fullscreen and keep-screen-on flags, dims the system bars and hides the toolbar. Hiding
 * reverses each step and forces portrait.
 */
package com.fenmetra.commercialnews.jobs;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.fenmetra.commercialnews.views.FullscreenListener;

class FullscreenToggleListener implements FullscreenListener {
    final VideoFragment fragment;
    final Toolbar toolbar;

    FullscreenToggleListener(VideoFragment fragment, Toolbar toolbar) {
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    @Override
    public void onFullscreenToggled(boolean show) {
        if (show) {
            // Uses the fragment's activity field, so this requires onAttach to have run. The
            // parent fragment must be a MainFragment, or the cast throws.
            fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            WindowManager.LayoutParams attrs = fragment.activity.getWindow().getAttributes();
            // The flags are OR-ed into the existing attributes and written back, so other window
            // flags are kept.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.activity.getWindow().setAttributes(attrs);

            // Dimming the system bars needs API level 14 or higher, so older devices skip this
            // step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                fragment.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
            toolbar.setVisibility(View.GONE);
            ((MainFragment) fragment.getParentFragment()).setNavVisible(false);
        } else {
            // Leaving fullscreen always forces portrait rather than restoring the previous
            // orientation.
            fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams attrs = fragment.activity.getWindow().getAttributes();
            // AND-NOT clears only the two bits set when fullscreen began.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.activity.getWindow().setAttributes(attrs);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                fragment.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            toolbar.setVisibility(View.VISIBLE);
            ((MainFragment) fragment.getParentFragment()).setNavVisible(true);
        }
    }
}
