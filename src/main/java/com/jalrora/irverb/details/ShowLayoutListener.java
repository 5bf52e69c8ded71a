/*
 * Click listener that forwards every click, whichever view sent it, to the owning TitleFragment's
 * showMenu.
 */
package com.jalrora.irverb.details;

import android.view.View;

/**
 * Listener of clicks that shows the menu.
 */
class ShowLayoutListener implements View.OnClickListener {
    final TitleFragment owner;

    ShowLayoutListener(final TitleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.owner.showMenu();
    }

}
