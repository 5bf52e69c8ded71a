/*
 * Handles the title bar's game button. It ignores taps while the activity is paused and hides the
 * keyboard. Once a verb count has been recorded, it counts game starts and sends free-tier users
 * to the purchase flow after enough of them.
 */
package com.jalrora.irverb.details;

import android.view.View;

import com.jalrora.irverb.IrrVerbActivity;
import com.jalrora.irverb.manager.AppSettings;
import com.jalrora.irverb.enums.Tier;
import com.jalrora.irverb.util.AppUtils;

class GameButtonClickListener implements View.OnClickListener {
    final TitleFragment fragment;

    GameButtonClickListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            if (((IrrVerbActivity) fragment.getActivity()).isPaused()) {
                return;
            }
            ((IrrVerbActivity) fragment.getActivity()).hideKeyboard();
            // Read from the key that VerbSearchCallback writes with the cursor count of an
            // unfiltered search. While it is 0, the tap does nothing beyond hiding the keyboard.
            int count = AppUtils.getInt("ksdhflkfnv", 0);
            if (count != 0) {
                int countGame = 1 + AppUtils.getInt("kjdhafbsdf", -1);
                AppUtils.putInt("kjdhafbsdf", countGame);
                // The counter defaults to -1, so the first tap stores 0 and the nth tap stores
                // n-1. On the free tier the purchase flow starts from the 31st tap; every other
                // tier always gets the game.
                if (29  < countGame && AppSettings.getInstance().getTier() == Tier.FREE) {
                    ((IrrVerbActivity) fragment.getActivity()).startPurchase();
                } else {
                    ((IrrVerbActivity) fragment.getActivity()).openStartGame();
                }
            }
        }
    }
}
