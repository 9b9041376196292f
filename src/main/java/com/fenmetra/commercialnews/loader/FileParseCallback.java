package com.fenmetra.commercialnews.loader;

import com.c.a.b.g;

class FileParseCallback implements g<com.b.a.a_2> {
    final FileLoader loader;

    FileParseCallback(FileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(Exception e, com.b.a.a_2 result) {
        if (e != null) {
            loader.callback.onError(e.getMessage());
        } else {
            loader.callback.onLoaded(result);
        }
    }
}
