package com.fenmetra.commercialnews.loader;

import com.c.a.b.g;

import java.io.File;

class AdsFallbackCallback implements g<File> {
    final AdsLoader loader;

    AdsFallbackCallback(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(Exception e, File result) {
        // read the file from cache
        loader.loadCachedAds();
    }
}
