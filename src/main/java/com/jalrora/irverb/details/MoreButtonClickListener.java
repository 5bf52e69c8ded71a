package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.IrrVerbActivity;

class MoreButtonClickListener implements View.OnClickListener {
    final TitleFragment fragment;

    MoreButtonClickListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ignored when detached or when the activity reports it is paused. When i() is true the
        // menu is closed, otherwise it is shown.
        if (fragment.c() != null) {
            if (((IrrVerbActivity) fragment.c()).isPaused()) {
                return;
            }
            ((IrrVerbActivity) fragment.c()).hideKeyboard();
            if (fragment.actionBarFragment != null
                    && fragment.actionBarFragment.i()) {
                ((IrrVerbActivity) fragment.c()).closeActionBarMenu();
            } else {
                fragment.showActionBarMenu();
            }
        }
    }
}
