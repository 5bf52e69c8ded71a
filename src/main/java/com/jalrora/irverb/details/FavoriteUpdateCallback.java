/*
 * On message code 0 it refreshes the fragment's favorite icon, but only when both the verb and the
 * star view exist; every message is reported as handled.
 */
package com.jalrora.irverb.details;

import android.os.Handler;
import android.os.Message;

class FavoriteUpdateCallback implements Handler.Callback {
    final VerbDetailsFragment fragment;

    FavoriteUpdateCallback(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            if(fragment.verb != null && fragment.favoriteImage != null) {
                fragment.updateFavoriteIcon();
            }
        }
        return true;
    }
}
