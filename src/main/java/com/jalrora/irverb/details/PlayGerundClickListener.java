/*
 * Speaks the verb's gerund through the session manager on click, preferring the gerund fix value
 * whenever it is non-null and non-empty, else the plain gerund.
 */
package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.manager.SessionManager;

class PlayGerundClickListener implements View.OnClickListener {
    final VerbDetailsFragment fragment;

    PlayGerundClickListener(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.verb.getGerundFix() != null && fragment.verb.getGerundFix().length() > 0) {
            SessionManager.getInstance().speak(fragment.verb.getGerundFix());
        } else {
            SessionManager.getInstance().speak(fragment.verb.getGerund());
        }
    }
}
