/*
 * Forwards finished icon downloads to DataManager.cacheIcons, skipping null or empty results so no
 * cache pass or notifier thread starts for nothing.
 */
package com.jalrora.irverb.apps;

import com.jalrora.irverb.callback.IconCallback;

import java.util.ArrayList;

/**
 * Handles internal notifications
 */
class ManagerCallback implements IconCallback {

    final DataManager dataManager;

    ManagerCallback(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override public void onIconsLoaded(ArrayList result) {
        if(result == null || result.size() == 0)
            return;
        this.dataManager.cacheIcons(result);
    }
}
