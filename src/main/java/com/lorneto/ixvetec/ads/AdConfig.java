/*
 * Holds ad settings as plain fields with built-in defaults: banner, bottom banner, splash and exit
 * ads on; the other ad kinds and the test and logging options off; a delay of 17 and one retry.
 * Setters store values as given with no range check. Only the banner refresh value and the delay
 * can be read back, through their getters.
 */
package com.lorneto.ixvetec.ads;

public class AdConfig {
    private boolean adsDisabled = false;
    private boolean nativeAdsEnabled = false;
    private boolean splashAdEnabled = true;
    private boolean exitAdEnabled = true;
    private boolean interstitialEnabled = false;
    private boolean bannerVisible = true;
    private boolean rewardedAdEnabled = false;
    private boolean openAdEnabled = false;
    /**
     * Returned as stored by getAdDelay; setAdDelay accepts any int, zero or negative included.
     */
    private int adDelay = 17;
    private boolean mediaAdEnabled = false;
    private boolean videoAdEnabled = false;
    private boolean nativeBannerEnabled = false;
    private boolean bottomBannerEnabled = true;
    /**
     * Starts at 1; setBannerRefreshSeconds stores any int unchecked.
     */
    private int bannerRefreshSeconds = 1;
    private boolean collapsibleEnabled = false;
    /**
     * Starts at 1; setMaxRetries likewise takes any value without checking.
     */
    private int maxRetries = 1;
    private boolean preloadEnabled = false;
    private boolean testModeEnabled = false;
    private boolean debugLogging = false;
    private boolean testAds = false;

    public int getBannerRefreshSeconds() {
        return bannerRefreshSeconds;
    }


    public int getAdDelay() {
        return adDelay;
    }


    public void setBottomBannerEnabled(boolean bottomBannerEnabled) {
        this.bottomBannerEnabled = bottomBannerEnabled;
    }

    public void setBannerRefreshSeconds(int bannerRefreshSeconds) {
        this.bannerRefreshSeconds = bannerRefreshSeconds;
    }

    public void setMediaAdEnabled(boolean mediaAdEnabled) {
        this.mediaAdEnabled = mediaAdEnabled;
    }

    public void setVideoAdEnabled(boolean videoAdEnabled) {
        this.videoAdEnabled = videoAdEnabled;
    }

    public void setTestAds(boolean testAds) {
        this.testAds = testAds;
    }

    public void setNativeBannerEnabled(boolean nativeBannerEnabled) {
        this.nativeBannerEnabled = nativeBannerEnabled;
    }

    public void setCollapsibleEnabled(boolean collapsibleEnabled) {
        this.collapsibleEnabled = collapsibleEnabled;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public void setTestModeEnabled(boolean testModeEnabled) {
        this.testModeEnabled = testModeEnabled;
    }

    public void setBannerVisible(boolean visible) {
        this.bannerVisible = visible;
    }

    public void setRewardedAdEnabled(boolean rewardedAdEnabled) {
        this.rewardedAdEnabled = rewardedAdEnabled;
    }

    public void setOpenAdEnabled(boolean openAdEnabled) {
        this.openAdEnabled = openAdEnabled;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setAdDelay(int adDelay) {
        this.adDelay = adDelay;
    }
}
