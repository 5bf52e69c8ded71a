/*
 * Handles taps on the ad panel's close button: it counts the click against the selected verb
 * through recordAdClick and then hides the panel with hideAds.
 */
package com.jalrora.irverb.details;

import android.view.View;

class AdsCloseClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    AdsCloseClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recordAdClick();
        fragment.hideAds();
    }
}
