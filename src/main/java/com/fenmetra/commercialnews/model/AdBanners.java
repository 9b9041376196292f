package com.fenmetra.commercialnews.model;

/**
 * Banner images named in ads.json; AdsParseCallback fills them in the constructor's order.
 */
public class AdBanners {
    private String openBanner;
    private String openLink;
    private String bottomBanner;
    private String closeBanner;
    private String closeLink;

    public AdBanners(String openBanner, String openLink, String bottomBanner, String closeBanner, String closeLink) {
        this.openBanner = openBanner;
        this.openLink = openLink;
        this.bottomBanner = bottomBanner;
        this.closeBanner = closeBanner;
        this.closeLink = closeLink;
    }

    public String getBottomBanner() {
        return bottomBanner;
    }
}
