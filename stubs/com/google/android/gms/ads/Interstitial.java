/*
 * Stand-in for the Play services interstitial ad. It shows no ad and reaches no server: a load
 * request marks it loaded and reports to the listener, a show uses the loaded ad up and counts it.
 */
package com.google.android.gms.ads;

public class Interstitial {

    private a_2 listener;
    private boolean loaded;
    private int showCount;

    /** setAdListener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** loadAd. */
    public void c() {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    /** isLoaded. */
    public boolean a() {
        return loaded;
    }

    /** show. */
    public void b() {
        if (loaded) {
            loaded = false;
            showCount++;
        }
    }

    public int getShowCount() {
        return showCount;
    }
}
