package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.IrrVerbActivity;

/**
 * Listener of clicks that closes the action bar menu and toggles the about dialog.
 */
class RestartListener implements View.OnClickListener {
    final TitleFragment owner;

    RestartListener(final TitleFragment fragment) {
        owner = fragment;
    }

    /**
     * Closes the action bar menu, then toggles the about dialog. The host activity must be an
     * IrrVerbActivity.
     */
    @Override
    public void onClick(final View v) {
        ((IrrVerbActivity) owner.getActivity()).closeActionBarMenu();
        ((IrrVerbActivity) owner.getActivity()).toggleAboutDialog();
    }
}
