/*
 * Fetches a JSON array from a URL into a cache file named after the URL's last path segment, then
 * parses that file and reports through FileLoadListener. The constructor starts the work at once.
 * Online, it downloads, and the completion callback parses the cached file. Offline, it parses an
 * existing copy or reports an error. FileCallback or CompressedFileCallback call loadFromCache,
 * and FileParseCallback delivers onLoaded or onError.
 */
package com.fenmetra.commercialnews.loader;

import android.content.Context;

import com.koushikdutta.ion.Ion;

import java.io.File;

public class FileLoader {
    private Context context;
    private File file;
    FileLoadListener callback;

    private String url, fileName;
    private boolean compressed;

    public FileLoader(Context context, String url, FileLoadListener callback) {
        this(context, url, false, callback);
    }

    public FileLoader(Context context, String url, boolean compressed, FileLoadListener callback) {
        this.context = context;
        this.callback = callback;
        this.url = url;
        // Keeps the text after the last slash, so a/b/news.json gives news.json.
        this.fileName = url.substring(url.lastIndexOf("/") + 1);
        this.compressed = compressed;

        this.file = new File(this.context.getCacheDir(), fileName);
        checkCacheAndLoad();
    }

    private void checkCacheAndLoad() {
        // download file from server whenever the device is online;
        // otherwise read the local copy if there is one
        NetworkChecker network = new NetworkChecker(context);
        // Downloads whenever online, even over an existing copy, so the cached file is read
        // directly only when offline.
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
        // The compressed flag only adds noCache to the request and picks CompressedFileCallback
        // instead of FileCallback.
        if (compressed) {
            Ion.with(context).load(url)
                    .noCache()
                    .write(file)
                    .setCallback(new CompressedFileCallback(this));
        } else {
            Ion.with(context).load(url)
                    .write(file)
                    .setCallback(new FileCallback(this));
        }
    }

    /**
     * Rebuilds the same path as the file field and parses it as a JSON array.
     */
    final void loadFromCache() {
        // retrieves the file saved from the cache
        File file = new File(context.getCacheDir(), fileName);

        // parses the file using JSON method
        Ion.with(context).load(file)
                .noCache()
                .asJsonArray()
                .setCallback(new FileParseCallback(this));
    }
}
