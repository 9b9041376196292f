package com.fenmetra.commercialnews.loader;

/**
 * onLoadStarted comes only from DownloadTask, before onSuccess or onError.
 */
public interface TextLoadListener {
    void onLoadStarted();
    void onSuccess(String fileContent);
    void onError(String message);
}
