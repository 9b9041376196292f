/*
 * Receives parsed ad banners, or null when parsing the cached file failed.
 */
package com.fenmetra.commercialnews.loader;

import com.fenmetra.commercialnews.model.AdBanners;

public interface AdsListener {
    void onAdsLoaded(AdBanners banners);
}
