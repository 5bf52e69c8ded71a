/*
 * Runnable that sends a broadcast with the CONFIG_LOADED action through the application context.
 */
package com.jalrora.irverb;

import android.content.Intent;

public class ConfigLoadedNotifier implements Runnable {

    @Override
    public void run() {
        final Intent i = new Intent("com.jalrora.irverb.CONFIG_LOADED");
        IrrVerbApp.getAppContext().sendBroadcast(i);
    }
}
