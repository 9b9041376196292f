package com.fenmetra.commercialnews.loader;

import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

/**
 * Runs after FileLoader's plain download ends and parses the cached file whatever the download's
 * error or result.
 */
class FileCallback implements FutureCallback<File> {
    final FileLoader loader;

    FileCallback(FileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCompleted(Exception e, File result) {
        // read the file from cache
        loader.loadFromCache();
    }
}
