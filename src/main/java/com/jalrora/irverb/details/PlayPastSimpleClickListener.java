/*
 * Speaks the first simple-past form on click; when the simple-past-1 fix is non-empty, that fix
 * replaces the displayed form as the text passed to speak.
 */
package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.manager.SessionManager;

class PlayPastSimpleClickListener implements View.OnClickListener {
    final VerbDetailsFragment fragment;

    PlayPastSimpleClickListener(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.verb.getSimplePast1Fix() != null && fragment.verb.getSimplePast1Fix().length() > 0) {
            SessionManager.getInstance().speak(fragment.verb.getSimplePast1Fix());
        } else {
            SessionManager.getInstance().speak(fragment.verb.getSimplePast1());

        }
    }
}
