/*
 * Speaks the first past participle on click, sending the fix value to the session manager when it
 * has text and the first past participle itself when the fix is null or empty.
 */
package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.manager.SessionManager;

class PlayPastParticiple1ClickListener implements View.OnClickListener {
    final VerbDetailsFragment fragment;

    PlayPastParticiple1ClickListener(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.verb.getPastParticiple1Fix() != null && fragment.verb.getPastParticiple1Fix().length() > 0) {
            SessionManager.getInstance().speak(fragment.verb.getPastParticiple1Fix());
        } else {
            SessionManager.getInstance().speak(fragment.verb.getPastParticiple1());
        }
    }
}
