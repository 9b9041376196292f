/*
 * Ends PagedFileLoader's chain: an exception from parsing the cached page goes to onError as its
 * message, otherwise the array goes to onLoaded.
 */
package com.fenmetra.commercialnews.loader;

import com.google.gson.JsonArray;
import com.koushikdutta.async.future.FutureCallback;

class PagedParsedCallback implements FutureCallback<JsonArray> {
    final PagedFileLoader loader;

    PagedParsedCallback(PagedFileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCompleted(Exception e, JsonArray result) {
        if (e != null) {
            loader.callback.onError(e.getMessage());
        } else {
            loader.callback.onLoaded(result);
        }
    }
}
