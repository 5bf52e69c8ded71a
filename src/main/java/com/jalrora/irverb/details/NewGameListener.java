package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.IrrVerbActivity;

/**
 * Listener of clicks that closes the action bar menu and shows the rules dialog.
 */
class NewGameListener implements View.OnClickListener {
    final TitleFragment owner;

    NewGameListener(final TitleFragment fragment) {
        owner = fragment;
    }

    /**
     * Closes the action bar menu, then shows the rules dialog with false. The host activity must
     * be an IrrVerbActivity.
     */
    @Override
    public void onClick(final View v) {
        ((IrrVerbActivity) owner.getActivity()).closeActionBarMenu();
        ((IrrVerbActivity) owner.getActivity()).showRulesDialog(false);
    }

}
