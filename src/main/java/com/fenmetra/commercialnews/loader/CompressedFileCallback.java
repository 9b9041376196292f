package com.fenmetra.commercialnews.loader;

import com.c.a.b.g;

import java.io.File;

class CompressedFileCallback implements g<File> {
    final FileLoader loader;

    CompressedFileCallback(FileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(Exception e, File result) {
        // read the file from cache
        loader.loadFromCache();
    }
}
