/*
 * Asks the host activity to show the rules dialog unless the stored flag read through AppUtils is
 * true; a missing flag defaults to false.
 */
package com.jalrora.irverb.details;

import com.jalrora.irverb.IrrVerbActivity;
import com.jalrora.irverb.util.AppUtils;

class RulesDialogTask implements Runnable {
    final GameFragment game;

    RulesDialogTask(GameFragment game) {
        this.game = game;
    }

    @Override
    public void run() {

        boolean flag = AppUtils.getFlag("dfkghkrjgp", false);
        if (!flag) {
            // Nothing happens while the fragment is detached; when attached, the host must be an
            // IrrVerbActivity or the cast throws.
            if (game.getActivity() != null) {
                ((IrrVerbActivity) game.getActivity()).
                        showRulesDialog(true);
            }
        }
    }
}
