/*
 * Each time the "don't show" check box changes, its state is saved as a boolean through
 * AppUtils.putBoolean under a fixed key.
 */
package com.jalrora.irverb.c;

import android.widget.CompoundButton;

import com.jalrora.irverb.util.AppUtils;

class RuleGameDialogCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RuleGameDialog dialog;
    RuleGameDialogCheckListener(RuleGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.putBoolean("dfkghkrjgp", isChecked);
    }
}
