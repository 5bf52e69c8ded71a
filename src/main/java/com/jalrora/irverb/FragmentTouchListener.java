/*
 * Touch listener that hides the given fragment's menu on any touch and returns true, so the event
 * is consumed.
 */
package com.jalrora.irverb;

import android.view.MotionEvent;
import android.view.View;

class FragmentTouchListener implements View.OnTouchListener {

    final ActionBarMenuFragment fragment;
    FragmentTouchListener(ActionBarMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideMenu();
        return true;
    }
}
