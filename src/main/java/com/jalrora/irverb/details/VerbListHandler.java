/*
 * Refreshes the verb list adapter when FavoriteUpdater reports a finished favorite update with
 * message 0.
 */
package com.jalrora.irverb.details;

import android.os.Handler;
import android.os.Message;

class VerbListHandler implements Handler.Callback {
    final VerbListFragment fragment;

    VerbListHandler(VerbListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
        // Returning true for every message marks it as handled, so the Handler's own handleMessage
        // is never called.
        return true;
    }
}
