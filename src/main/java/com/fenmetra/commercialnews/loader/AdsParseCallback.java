package com.fenmetra.commercialnews.loader;

import com.c.a.b.g;
import com.fenmetra.commercialnews.model.AdBanners;

class AdsParseCallback implements g<com.b.a.e> {
    final AdsLoader loader;

    AdsParseCallback(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(Exception e, com.b.a.e result) {
        if (e != null) {
            loader.listener.onAdsLoaded(null);
        } else {
            String open = result.a("open-app-splash-screen-banner").c();
            String close = result.a("close-app-splash-screen-banner").c();
            String bottom = result.a("bottom-banner-ads").c();

            AdBanners banner = new AdBanners(open, null, bottom, close, null);
            loader.listener.onAdsLoaded(banner);
        }
    }
}
