package com.fenmetra.commercialnews.loader;

import com.c.a.b.g;

import java.io.File;

class FileCallback implements g<File> {
    final FileLoader loader;

    FileCallback(FileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(Exception e, File result) {
        // read the file from cache
        loader.loadFromCache();
    }
}
