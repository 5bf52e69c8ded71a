/*
 * Speaks the infinitive through the shared session manager on click; a non-empty infinitive fix
 * takes precedence, so the spoken text can differ from the infinitive shown on screen.
 */
package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.manager.SessionManager;

class PlayInfinitiveClickListener implements View.OnClickListener {
    final VerbDetailsFragment fragment;

    PlayInfinitiveClickListener(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.verb.getInfinitiveFix() != null && fragment.verb.getInfinitiveFix().length() > 0) {
            SessionManager.getInstance().speak(fragment.verb.getInfinitiveFix());
        } else {
            SessionManager.getInstance().speak(fragment.verb.getInfinitive());
        }
    }
}
