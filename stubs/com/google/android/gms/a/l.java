/*
 * Stand-in for the shrunk Play services analytics tracker: it keeps the screen name and counts the
 * hits it is sent, and sends nothing anywhere.
 */
package com.google.android.gms.a;

import java.util.Map;

public class l {

    private String screenName;
    private int hitCount;

    /** setScreenName. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** send. */
    public void a(Map hit) {
        hitCount++;
    }
}
