package com.fenmetra.commercialnews.jobs;

import android.support.v4.widget.bs;

class ListRefreshListener implements bs {
    
    final HomeListFragment host;

    ListRefreshListener(HomeListFragment host) {
        this.host = host;
    }

    @Override
    public void a() {
        // A swipe reloads the whole list; there is no paging here.
        host.loadHome();
    }
}
