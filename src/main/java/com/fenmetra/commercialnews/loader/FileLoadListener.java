package com.fenmetra.commercialnews.loader;

public interface FileLoadListener {
    void onLoaded(com.google.gson.JsonArray jsonArray);

    void onError(String message);
}
