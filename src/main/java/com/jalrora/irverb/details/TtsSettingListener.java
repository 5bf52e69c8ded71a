/*
 * The owner's activity must be an IrrVerbActivity, since it is cast to one; the settings screen is
 * started from the fragment.
 */
package com.jalrora.irverb.details;

import android.content.Intent;
import android.view.View;

import com.jalrora.irverb.IrrVerbActivity;

/**
 * Listener of clicks that closes the action bar menu and opens the text-to-speech settings.
 */
class TtsSettingListener implements View.OnClickListener {
    final TitleFragment owner;

    TtsSettingListener(final TitleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(final View v) {
        ((IrrVerbActivity) owner.getActivity()).closeActionBarMenu();
        // The menu is closed first, so the settings screen is launched by action name alone and
        // the system picks the activity.
        owner.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
    }
}
