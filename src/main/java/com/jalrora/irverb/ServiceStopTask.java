/*
 * Runnable that stops the shared session manager when run, holding the app given at construction.
 */
package com.jalrora.irverb;

import com.jalrora.irverb.manager.SessionManager;

class ServiceStopTask implements Runnable {

    final IrrVerbApp app;
    ServiceStopTask(IrrVerbApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        SessionManager.getInstance().stop();
    }
}
