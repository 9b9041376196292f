/*
 * Receives the home feed for HomeFragment. On success it replaces the adapter's rows with header
 * rows (objects with a "name") and post rows, then hides retry and the spinner. On failure it
 * shows a toast and the retry button.
 */
package com.fenmetra.commercialnews.jobs;

import android.view.View;
import android.widget.Toast;

import com.fenmetra.commercialnews.loader.FileLoadListener;
import com.fenmetra.commercialnews.model.NewsItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class HomeLoadCallback implements FileLoadListener {
    
    final HomeFragment host;

    HomeLoadCallback(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onLoaded(JsonArray array) {
        // Rows are cleared unconditionally, but slides are left alone; SlideLoadCallback clears
        // those separately.
        host.adapter.clearItems();
        // len is read once; the array does not change during the loop.
        for (int i = 0,
                     len = array.size(); i < len; i++) {
            JsonObject obj = array.get(i).getAsJsonObject();
            if(obj.get("name") != null){
                String name = obj.get("name").getAsString();
                NewsItem item = new NewsItem(name, true);
                host.adapter.insertItem(item, host.adapter.getItemCount());
            } else {
                String id = obj.get("ID").getAsString();
                String title = obj.get("post_title").getAsString();
                String thumbnail = obj.get("thumbnail").getAsString();
                String content = obj.get("post_content").getAsString();
                String creation = obj.get("post_date").getAsString();
                NewsItem item = new NewsItem(id, title, content, thumbnail, creation, false);
                host.adapter.insertItem(item, host.adapter.getItemCount());
            }
        }
        host.retryButton.setVisibility(View.GONE);
        host.showLoading(false);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(host.getActivity(), message, Toast.LENGTH_SHORT).show();
        host.showLoading(false);
        // Turns the refresh indicator off directly as well, after showLoading has already done so
        // if it was refreshing.
        host.refreshLayout.setRefreshing(false);
        host.retryButton.setVisibility(View.VISIBLE);
    }
}
