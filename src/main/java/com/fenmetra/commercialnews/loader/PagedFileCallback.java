package com.fenmetra.commercialnews.loader;

import com.c.a.b.g;

import java.io.File;

class PagedFileCallback implements g<File> {
    final PagedFileLoader loader;

    PagedFileCallback(PagedFileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(Exception e, File result) {
        // read the file from cache
        loader.loadFromCache();
    }
}
