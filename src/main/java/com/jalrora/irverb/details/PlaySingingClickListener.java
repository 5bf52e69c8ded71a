/*
 * Speaks the verb's singular form on click, giving the session manager the singular fix when it
 * holds text and the plain singular value when the fix is null or empty.
 */
package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.manager.SessionManager;

class PlaySingingClickListener implements View.OnClickListener {
    final VerbDetailsFragment fragment;

    PlaySingingClickListener(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.verb.getSingularFix() != null && fragment.verb.getSingularFix().length() > 0) {
            SessionManager.getInstance().speak(fragment.verb.getSingularFix());
        } else {
            SessionManager.getInstance().speak(fragment.verb.getSingular());
        }
    }
}
