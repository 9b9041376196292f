package com.fenmetra.commercialnews.jobs;

import android.support.v4.widget.bs;

class SlideRefreshListener implements bs {
    
    final HomeFragment host;

    SlideRefreshListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void a() {
        // Reloads slides, which then reload the home feed on success.
        host.loadSlides();
    }
}
