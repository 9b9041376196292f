package com.fenmetra.commercialnews.jobs;

import android.view.View;
import android.widget.Toast;

import com.fenmetra.commercialnews.loader.FileLoadListener;
import com.fenmetra.commercialnews.model.NewsItem;

class HomeLoadCallback implements FileLoadListener {
    
    final HomeFragment host;

    HomeLoadCallback(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onLoaded(com.b.a.a_2 array) {
        // Only the item list is replaced on each load; clearSlides is not called here.
        host.adapter.clearItems();
        for (int i = 0,
                     len = array.a(); i < len; i++) {
            com.b.a.e obj = array.a(i).j();
            // Objects with a "name" key become header rows; all others are read as posts.
            if(obj.a("name") != (null)){
                String name = obj.a("name").c();
                NewsItem item = new NewsItem(name, true);
                host.adapter.insertItem(item, host.adapter.getItemCount());
            } else {
                String id = obj.a("ID").c();
                String title = obj.a("post_title").c();
                String thumbnail = obj.a("thumbnail").c();
                String content = obj.a("post_content").c();
                String creation = obj.a("post_date").c();
                NewsItem item = new NewsItem(id, title, content, thumbnail, creation, false);
                host.adapter.insertItem(item, host.adapter.getItemCount());
            }
        }
        host.showLoading(false);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(host.c(), message, Toast.LENGTH_SHORT).show();
        host.showLoading(false);
        host.refreshLayout.setRefreshing(false);
        host.retryButton.setVisibility(View.VISIBLE);
    }
}
