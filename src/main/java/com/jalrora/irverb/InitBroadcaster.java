/*
 * Sends the app's INIT action as a broadcast through the application context, so no activity is
 * needed to run it.
 */
package com.jalrora.irverb;

import android.content.Intent;

/**
 * Asks ControlReceiver to set the interstitial ads up.
 */
public class InitBroadcaster implements Runnable {

    @Override
    public void run() {
        IrrVerbApp.getAppContext().sendBroadcast(new Intent("com.jalrora.irverb.INIT"));
    }
}
