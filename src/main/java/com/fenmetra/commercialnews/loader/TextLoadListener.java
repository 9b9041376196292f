package com.fenmetra.commercialnews.loader;

public interface TextLoadListener {
    void onStart();
    void onSuccess(String fileContent);
    void onError(String message);
}
