package com.fenmetra.commercialnews.loader;

import com.google.gson.JsonArray;

/**
 * Receives a parsed JSON array from FileLoader, or an error message.
 */
public interface FileLoadListener {
    void onLoaded(JsonArray jsonArray);

    void onError(String message);
}
