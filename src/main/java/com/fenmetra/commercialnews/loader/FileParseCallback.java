package com.fenmetra.commercialnews.loader;

import com.koushikdutta.async.future.FutureCallback;

class FileParseCallback implements FutureCallback<com.google.gson.JsonArray> {
    final FileLoader loader;

    FileParseCallback(FileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCompleted(Exception e, com.google.gson.JsonArray result) {
        if (e != null) {
            loader.callback.onError(e.getMessage());
        } else {
            loader.callback.onLoaded(result);
        }
    }
}
