package com.jalrora.irverb.details;

import com.jalrora.irverb.IrrVerbActivity;
import com.jalrora.irverb.util.AppUtils;

class RulesDialogTask implements Runnable {
    final GameFragment typewriter;

    RulesDialogTask(GameFragment game) {
        this.typewriter = game;
    }

    @Override
    public void run() {

        // The rules dialog opens only while the stored flag is false and the fragment still
        // returns an activity.
        boolean flag = AppUtils.getFlag("dfkghkrjgp", false);
        if (!flag) {
            if ((IrrVerbActivity) typewriter.getActivity() != null) {
                ((IrrVerbActivity) typewriter.getActivity()).
                        showRulesDialog(true);
            }
        }
    }
}
