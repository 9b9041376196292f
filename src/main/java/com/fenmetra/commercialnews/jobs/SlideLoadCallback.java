/*
 * Receives the slide list for HomeFragment and replaces the adapter's slides with one NewsItem per
 * object. Only after that does it start the home feed request.
 */
package com.fenmetra.commercialnews.jobs;

import android.view.View;
import android.widget.Toast;

import com.fenmetra.commercialnews.loader.FileLoadListener;
import com.fenmetra.commercialnews.model.NewsItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class SlideLoadCallback implements FileLoadListener {
    
    final HomeFragment host;

    SlideLoadCallback(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onLoaded(JsonArray array) {
        // Slides are cleared only once new data has arrived.
        host.adapter.clearSlides();
        for (int i = 0, len = array.size(); i < len; i++) {
            JsonObject obj = array.get(i).getAsJsonObject();
            String id = obj.get("ID").getAsString();
            String title = obj.get("post_title").getAsString();
            String thumbnail = obj.get("thumbnail").getAsString();
            String content = obj.get("post_content").getAsString();
            String creation = obj.get("post_date").getAsString();
            NewsItem item = new NewsItem(id, title, content, thumbnail, creation, false);
            host.adapter.addSlideItem(item);
        }
        // The spinner goes off before the feed request, which runs without it.
        host.showLoading(false);
        // Chains the second request; after a slide error it is never made, and the retry button
        // then starts the feed on its own.
        host.loadHomeFeed();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(host.getActivity(), message, Toast.LENGTH_SHORT).show();
        host.showLoading(false);
        host.retryButton.setVisibility(View.VISIBLE);
    }
}
