/*
 * Stand-in for the shrunk Play services ad listener: every callback does nothing by default.
 */
package com.google.android.gms.ads;

public abstract class a_2 {

    /** onAdFailedToLoad. */
    public void a(int errorCode) {
    }

    /** onAdClosed. */
    public void c() {
    }

    /** onAdLoaded. */
    public void a() {
    }
}
