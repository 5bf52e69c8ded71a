/*
 * Speaks the second past participle on click through the session manager, choosing the fix string
 * when it has at least one character and otherwise the second past participle stored on the verb
 * entry.
 */
package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.manager.SessionManager;

class PlayPastParticiple2ClickListener implements View.OnClickListener {
    final VerbDetailsFragment fragment;

    PlayPastParticiple2ClickListener(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.verb.getPastParticiple2Fix() != null && fragment.verb.getPastParticiple2Fix().length() > 0) {
            SessionManager.getInstance().speak(fragment.verb.getPastParticiple2Fix());
        } else {
            SessionManager.getInstance().speak(fragment.verb.getPastParticiple2());
        }
    }
}
