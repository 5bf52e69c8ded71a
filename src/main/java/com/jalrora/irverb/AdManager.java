/*
 * Holds the ad flags and the single interstitial, reached through the static instance in
 * ServiceHolder. loadAd creates the interstitial, attaches an AdTimerListener bound to this
 * manager and requests the first ad. showAdIfReady requests again on that same object and does
 * nothing until loadAd has run. The three flags have no logic of their own and are read and
 * written only through the getters and setters.
 */
package com.jalrora.irverb;

import com.google.android.gms.ads.InterstitialAd;

/**
 * State of the interstitial ads that ControlReceiver drives. isAdDisplayed is set by DISABLE and
 * turns the ads off, isAdLoaded is set while the activity is paused, and isAdLoading flips on
 * each DISPLAY so that every second one shows an ad.
 */
public class AdManager {

    /**
     * Package-private and without an accessor, so only classes in this package read or set it.
     */
    long lastAdShownTime;
    private boolean adDisplayed;
    private boolean adLoaded;
    private boolean adLoading;
    private InterstitialAd adView;

    /**
     * Package-private constructor; code outside the package reaches the manager through
     * getInstance.
     */
    AdManager() {
    }

    public static AdManager getInstance() {
        return ServiceHolder.instance;
    }

    public InterstitialAd getAdView() {
        return adView;
    }

    /** Creates the interstitial and requests an ad; AdTimerListener shows it once it loads. */
    public void loadAd() {
        adView = new InterstitialAd();
        adView.setAdListener(new AdTimerListener(this));
        adView.loadAd();
    }

    /** Requests a new ad, which AdTimerListener shows when it is ready. */
    public void showAdIfReady() {
        // adView is null before loadAd, and in that case no request is made.
        if (adView != null) {
            adView.loadAd();
        }
    }

    public boolean isAdDisplayed() {
        return adDisplayed;
    }

    public void setAdDisplayed(boolean adDisplayed) {
        this.adDisplayed = adDisplayed;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }

    public boolean isAdLoading() {
        return adLoading;
    }

    public void setAdLoading(boolean adLoading) {
        this.adLoading = adLoading;
    }
}
