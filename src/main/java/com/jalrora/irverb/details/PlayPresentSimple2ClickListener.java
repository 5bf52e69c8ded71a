/*
 * Attached to the second simple-past play button; on click it speaks the second simple-past fix if
 * it is non-null and non-empty, falling back to the second simple-past form itself.
 */
package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.manager.SessionManager;

class PlayPresentSimple2ClickListener implements View.OnClickListener {
    final VerbDetailsFragment fragment;

    PlayPresentSimple2ClickListener(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.verb.getSimplePast2Fix() != null && fragment.verb.getSimplePast2Fix().length() > 0) {
            SessionManager.getInstance().speak(fragment.verb.getSimplePast2Fix());
        } else {
            SessionManager.getInstance().speak(fragment.verb.getSimplePast2());
        }
    }
}
