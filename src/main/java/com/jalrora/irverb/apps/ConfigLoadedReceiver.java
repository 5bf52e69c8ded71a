/*
 * Refreshes the activity's search and title when a broadcast with the CONFIG_LOADED action
 * arrives; other actions, or a null activity, are ignored.
 */
package com.jalrora.irverb.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrora.irverb.IrrVerbActivity;

/**
 * Receives notification when new configuration has been loaded.
 */
public class ConfigLoadedReceiver extends BroadcastReceiver {

    private IrrVerbActivity activity;

    public ConfigLoadedReceiver(IrrVerbActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared exactly, so the sender must use this full string.
        if(activity != null && intent.getAction().equals("com.jalrora.irverb.CONFIG_LOADED")) {
            activity.refreshSearchAndTitle();
        }
    }
}
