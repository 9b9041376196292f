/*
 * Runs after the ads download ends, whether it succeeded or failed, and in both cases parses
 * whatever ads.json is in the cache.
 */
package com.fenmetra.commercialnews.loader;

import com.koushikdutta.async.future.FutureCallback;

import java.io.File;

class AdsFallbackCallback implements FutureCallback<File> {
    final AdsLoader loader;

    AdsFallbackCallback(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCompleted(Exception e, File result) {
        // read the file from cache
        loader.loadCachedAds();
    }
}
