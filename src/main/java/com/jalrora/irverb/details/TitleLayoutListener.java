/*
 * Runs once, after the title layout is first laid out. It fetches the action bar menu fragment for
 * container_full_without_title, positions it below the title and hides it, then unregisters itself
 * so later layout passes leave the menu alone.
 */
package com.jalrora.irverb.details;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.jalrora.irverb.ActionBarMenuFragment;
import com.jalrora.irverb.R;

class TitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TitleFragment fragment;

    TitleLayoutListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        ActionBarMenuFragment actionBar = ActionBarMenuFragment.showActionBarMenu(fragment.getFragmentManager(), R.id.container_full_without_title);
        actionBar.positionBelow(fragment.titleLayout);
        actionBar.hideMenu();

        // removeOnGlobalLayoutListener exists from Jelly Bean on; older releases use the older
        // removeGlobalOnLayoutListener name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            fragment.titleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            fragment.titleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
