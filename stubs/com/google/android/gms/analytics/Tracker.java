/*
 * Stand-in for the Play services analytics tracker: it keeps the screen name and counts the hits
 * it is sent, and sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private String screenName;
    private int hitCount;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        hitCount++;
    }
}
