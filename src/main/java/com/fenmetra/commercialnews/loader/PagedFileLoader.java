/*
 * Fetches one page of a category's JSON array by sending the category id and a start offset to a
 * URL. Each page is cached in its own file, then parsed and reported through PagedLoadListener.
 * The constructor starts at once. Online, it always downloads, and the completion callback parses
 * the cached file. Offline, it parses an existing copy or reports an error. PagedFileCallback or
 * CompressedPagedCallback call loadFromCache, and PagedParsedCallback delivers onLoaded or
 * onError.
 */
package com.fenmetra.commercialnews.loader;

import android.content.Context;

import com.koushikdutta.ion.Ion;

import java.io.File;

public class PagedFileLoader {
    private Context context;
    private File file;
    PagedLoadListener callback;

    private String url, categoryId, fileName;
    private int startOffset;
    private boolean compressed;

    public PagedFileLoader(Context context, String url, String categoryId, int startOffset, PagedLoadListener callback) {
        this(context, url, categoryId, startOffset, false, callback);
    }

    public PagedFileLoader(Context context, String url, String categoryId, int startOffset, boolean compressed, PagedLoadListener callback) {
        this.context = context;
        this.callback = callback;
        this.url = url;
        this.categoryId = categoryId;
        this.startOffset = startOffset;
        this.compressed = compressed;
        // One file per category and offset, e.g. id 12 and offset 20 give 12_20. The URL plays no
        // part, so different URLs with the same id and offset share a file.
        this.fileName = categoryId + "_" + startOffset;

        this.file = new File(this.context.getCacheDir(), fileName);
        checkCacheAndLoad();
    }

    private void checkCacheAndLoad() {
        // download file from server whenever the device is online;
        // otherwise read the local copy if there is one
        NetworkChecker network = new NetworkChecker(context);
        // A cached page is read directly only when offline; online it is always downloaded again
        // over the old file.
        if (!file.exists()) {
            if (network.isOnline()) {
                downloadFile();
            } else {
                callback.onError("Cannot download file. No internet connection!");
            }
        } else if (network.isOnline()) {
            downloadFile();
        } else {
            loadFromCache();
        }
    }

    private void downloadFile() {
        if (compressed) {
            // Sends id and start as body parameters; compressed only adds noCache and picks
            // CompressedPagedCallback.
            Ion.with(context).load(url)
                    .noCache()
                    .setBodyParameter("id", categoryId)
                    .setBodyParameter("start", String.valueOf(startOffset))
                    .write(file)
                    .setCallback(new CompressedPagedCallback(this));
        } else {
            Ion.with(context).load(url)
                    .setBodyParameter("id", categoryId)
                    .setBodyParameter("start", String.valueOf(startOffset))
                    .write(file)
                    .setCallback(new PagedFileCallback(this));
        }
    }

    /**
     * Rebuilds the same path as the file field from fileName and parses it as a JSON array.
     */
    final void loadFromCache() {
        // retrieves the file saved from the cache
        File file = new File(context.getCacheDir(), fileName);

        // parses the file using JSON method
        Ion.with(context).load(file)
                .noCache()
                .asJsonArray()
                .setCallback(new PagedParsedCallback(this));
    }
}
