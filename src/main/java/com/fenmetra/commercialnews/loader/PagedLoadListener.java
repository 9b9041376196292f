package com.fenmetra.commercialnews.loader;

public interface PagedLoadListener {
    void onLoaded(com.google.gson.JsonArray jsonArray);

    void onError(String message);
}
