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
        // Ignored when detached or when the activity reports it is paused. A visible menu is
        // closed, otherwise it is shown.
        if (fragment.getActivity() != null) {
            if (((IrrVerbActivity) fragment.getActivity()).isPaused()) {
                return;
            }
            ((IrrVerbActivity) fragment.getActivity()).hideKeyboard();
            if (fragment.actionBarFragment != null
                    && fragment.actionBarFragment.isVisible()) {
                ((IrrVerbActivity) fragment.getActivity()).closeActionBarMenu();
            } else {
                fragment.showActionBarMenu();
            }
        }
    }
}
