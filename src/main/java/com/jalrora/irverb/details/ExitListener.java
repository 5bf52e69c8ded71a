package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.IrrVerbActivity;

/**
 * Listener of clicks that closes the action bar menu and toggles the translation settings.
 */
class ExitListener implements View.OnClickListener {
    final TitleFragment owner;

    ExitListener(final TitleFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Closes the action bar menu, then toggles the translation settings. A host that is not an
     * IrrVerbActivity makes the cast throw.
     */
    @Override
    public void onClick(final View v) {
        ((IrrVerbActivity) owner.getActivity()).closeActionBarMenu();
        ((IrrVerbActivity) owner.getActivity()).toggleTranslateSettings();
    }
}
