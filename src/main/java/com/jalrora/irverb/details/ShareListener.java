package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.IrrVerbActivity;

/**
 * Listener of clicks that closes the action bar menu and shows the list of the other apps.
 */
class ShareListener implements View.OnClickListener {

    final TitleFragment owner;

    ShareListener(final TitleFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Closes the action bar menu, then shows the list of the other apps. The host activity must be
     * an IrrVerbActivity.
     */
    @Override
    public void onClick(final View v) {
        ((IrrVerbActivity) owner.getActivity()).closeActionBarMenu();
        ((IrrVerbActivity) owner.getActivity()).showAppsFragment();
    }
}
