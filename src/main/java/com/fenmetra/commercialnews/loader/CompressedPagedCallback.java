/*
 * Runs after PagedFileLoader's compressed-mode download ends and parses the cached page file
 * whatever the download's error or result.
 */
package com.fenmetra.commercialnews.loader;

import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

class CompressedPagedCallback implements FutureCallback<File> {
    final PagedFileLoader loader;

    CompressedPagedCallback(PagedFileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCompleted(Exception e, File result) {
        // read the file from cache
        loader.loadFromCache();
    }
}
