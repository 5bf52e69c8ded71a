/*
 * Reacts to control action broadcasts by changing flags on the shared AdManager, and does nothing
 * once that manager reports an ad as displayed. PAUSE and START set and clear the loaded flag,
 * which works as a gate: while it is set, INIT, DISABLE and DISPLAY are all ignored until a START
 * arrives.
 */
package com.jalrora.irverb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that updates the ad manager state on control actions.
 */

public class ControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        final AdManager adManager = AdManager.getInstance();

        if(!adManager.isAdDisplayed()) {

            if(intent.getAction().equals("com.jalrora.irverb.PAUSE")) {
                adManager.setAdLoaded(true);
            }

            if(intent.getAction().equals("com.jalrora.irverb.START")) {
                adManager.setAdLoaded(false);
            }

            if(!adManager.isAdLoaded()) {
                if(intent.getAction().equals("com.jalrora.irverb.INIT")) {
                    adManager.setAdLoaded(false);
                    adManager.loadAd();
                }
                if(intent.getAction().equals("com.jalrora.irverb.DISABLE")) {
                    adManager.setAdDisplayed(true);
                }
                // The first DISPLAY only flips the loading flag on. A later DISPLAY that finds the
                // flag still set asks the manager to show the ad.
                if (intent.getAction().equals("com.jalrora.irverb.DISPLAY")) {
                    if(adManager.isAdLoading()) {
                        adManager.showAdIfReady();
                    }else {
                        adManager.setAdLoading(!adManager.isAdLoading());
                    }
                }
            }
        }
    }
}
