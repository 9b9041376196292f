/*
 * Turns the parsed ads JSON object into an AdBanners and hands it to the AdsLoader's listener.
 * When Ion reports an exception, it passes null instead, so the listener is called in both cases.
 */
package com.fenmetra.commercialnews.loader;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.fenmetra.commercialnews.model.AdBanners;

class AdsParseCallback implements FutureCallback<JsonObject> {
    final AdsLoader loader;

    AdsParseCallback(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e != null) {
            loader.listener.onAdsLoaded(null);
        } else {
            String open = result.get("open-app-splash-screen-banner").getAsString();
            String close = result.get("close-app-splash-screen-banner").getAsString();
            String bottom = result.get("bottom-banner-ads").getAsString();

            // Three banner strings are read by key, and the second and fifth constructor arguments
            // are left null.
            AdBanners banner = new AdBanners(open, null, bottom, close, null);
            loader.listener.onAdsLoaded(banner);
        }
    }
}
