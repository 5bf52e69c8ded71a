/*
 * Runnable that initialises the shared session manager with the application context of the
 * activity it was given.
 */
package com.jalrora.irverb;

import com.jalrora.irverb.manager.SessionManager;

class BillingInitTask implements Runnable {

    final IrrVerbActivity activity;

    BillingInitTask(IrrVerbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
            // Passes the application context rather than the activity itself.
            SessionManager.getInstance().init(activity.getApplicationContext());
    }
}
