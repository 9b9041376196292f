package com.fenmetra.commercialnews.jobs;

import android.view.View;
import android.widget.Toast;

import com.fenmetra.commercialnews.loader.FileLoadListener;
import com.fenmetra.commercialnews.model.NewsItem;

class SlideLoadCallback implements FileLoadListener {
    
    final HomeFragment host;

    SlideLoadCallback(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onLoaded(com.b.a.a_2 array) {
        // Old slides are cleared first, so an empty array leaves no slides.
        host.adapter.clearSlides();
        for (int i = 0, len = array.a(); i < len; i++) {
            com.b.a.e obj = array.a(i).j();
            String id = obj.a("ID").c();
            String title = obj.a("post_title").c();
            String thumbnail = obj.a("thumbnail").c();
            String content = obj.a("post_content").c();
            String creation = obj.a("post_date").c();
            NewsItem item = new NewsItem(id, title, content, thumbnail, creation, false);
            host.adapter.addSlideItem(item);
        }
        // The spinner stops before the feed request starts, and that request shows none of its
        // own.
        host.showLoading(false);
        host.loadHomeFeed();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(host.c(), message, Toast.LENGTH_SHORT).show();
        host.showLoading(false);
        host.retryButton.setVisibility(View.VISIBLE);
    }
}
