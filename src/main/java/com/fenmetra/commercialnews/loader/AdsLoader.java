package com.fenmetra.commercialnews.loader;

import android.content.Context;

import com.koushikdutta.ion.Ion;

import java.io.File;

public class AdsLoader {
    private Context context;
    private File cacheFile;
    AdsListener listener;

    public AdsLoader(Context context) {
        this.context = context;
        listener = (AdsListener) this.context;
        this.cacheFile = new File(this.context.getCacheDir(), "ads.json");

        // download file from server if there's no local copy;
        // if device is online but there's already a local copy;
        // download file again BUT delete the old one first
        NetworkChecker network = new NetworkChecker(this.context);
        if (!cacheFile.exists() && network.isOnline()) {
            downloadAds();
        } else if (network.isOnline()) {
            cacheFile.delete();
            downloadAds();
        } else {
            loadCachedAds();
        }
    }

    private void downloadAds() {
        Ion.with(context).load("http://news-site.example/mobile/ads.json")
                .write(cacheFile)
                .setCallback(new AdsFallbackCallback(this));
    }

    final void loadCachedAds() {
        // retrieves the file saved from the cache
        File file = new File(context.getCacheDir(), "ads.json");

        // parses the file using JSON method
        Ion.with(context).load(file)
                .noCache()
                .asJsonObject()
                .setCallback(new AdsParseCallback(this));
    }
}
