/*
 * Handles a tap anywhere on the ad panel. It first tries to open a store page for the selected
 * verb's entry, then counts the click and hides the panel, so counting and hiding still happen
 * when no store activity could be started.
 */
package com.jalrora.irverb.details;

import android.content.ActivityNotFoundException;
import android.view.View;

import com.jalrora.irverb.apps.DataManager;
import com.jalrora.irverb.apps.Verb;
import com.jalrora.irverb.util.AppUtils;

class AdsRootClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    AdsRootClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        openAdTarget();
        fragment.recordAdClick();
        fragment.hideAds();
    }

    /**
     * Looks up the selected verb and does nothing if none is found. An empty example, or no market
     * app, sends it to openAppStore with the infinitive. Otherwise the example is opened as a
     * market URL, falling back to openAppStore when that throws ActivityNotFoundException and the
     * infinitive is non-empty. Only ActivityNotFoundException is caught; any other exception
     * reaches onClick and skips the counting and hiding.
     */
    private void openAdTarget() {
        Verb verb = DataManager.getInstance().getImageCache().getVerbStore().findVerb(fragment.selectedVerbId);
        if (verb != null) {

            if (verb.getExample() == null || verb.getExample().length() == 0 || !AppUtils.isMarketAvailable(fragment.getActivity())) {
                try {
                    fragment.openAppStore(verb.getInfinitive());
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    fragment.openMarketUrl(verb.getExample());
                } catch (ActivityNotFoundException e1) {
                    e1.printStackTrace();
                    if (verb.getInfinitive() != null && verb.getInfinitive().length() != 0) {
                        try {
                            fragment.openAppStore(verb.getInfinitive());
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }
}
