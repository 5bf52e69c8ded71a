/*
 * Stand-in for the Play services interstitial ad. It shows no ad and reaches no server: a load
 * request marks it loaded and reports to the listener, a show uses the loaded ad up and counts it.
 */
package com.google.android.gms.ads;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;
    private int showCount;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Takes no AdRequest, unlike Play services, and calls onAdLoaded before returning.
     */
    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            showCount++;
        }
    }

    public int getShowCount() {
        return showCount;
    }
}
