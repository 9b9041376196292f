package com.fenmetra.commercialnews.loader;

public interface PagedLoadListener {
    void onLoaded(com.b.a.a_2 jsonArray);

    void onError(String message);
}
