/*
 * Runs once HomeTabFragment's slide-out animation has had time to finish. It completes the close
 * by hiding the category dropdown and putting the down chevron back.
 */
package com.fenmetra.commercialnews.jobs;

import android.view.View;

class HideDropdownTask implements Runnable {
    
    final HomeTabFragment host;

    HideDropdownTask(HomeTabFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        // INVISIBLE rather than GONE, so the dropdown keeps its layout space.
        host.dropdown.setVisibility(View.INVISIBLE);
        host.toggleButton.setImageDrawable(host.chevronDown);
    }
}
