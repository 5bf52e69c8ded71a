package com.jalrora.irverb.c;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jalrora.irverb.R;
import com.jalrora.irverb.fonts.TypefaceCache;

/** Dialog with the rules of the games. */
public class RuleGameDialog extends BaseDialog {

    /**
     * Always returns the same fragment held by RuleGameDialogHolder.
     */
    public static RuleGameDialog getInstance() {
        return RuleGameDialogHolder.instance;
    }

    /**
     * If true - the "don't show" check box is displayed in the dialog.
     * <p/>
     * If false - the check box is hidden.
     */
    private boolean showChecker;

    private CheckBox dontShowCheckBox;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View retView = super.onCreateView(inflater, container, savedInstanceState);

        // Reset on every view creation so a value from an earlier showing of this shared instance
        // is not reused.
        showChecker = false;
        // Saved state takes priority over getArguments(); with neither, the check box stays hidden.
        if (savedInstanceState != null) {
            showChecker = savedInstanceState.getBoolean("KEY_STORE_SHOW_CHECKER");
        } else {
            Bundle extras = getArguments();
            if (extras != null) {
                showChecker = extras.getBoolean("KEY_ID_USE_CHECKER_IN_RULE");
            }
        }

        dontShowCheckBox = retView.findViewById(R.id.ui_dialog_rules_of_games_message_dont_show_check_box);
        // The listener is attached only when the box is shown, so a hidden box never writes the
        // preference.
        if ( !showChecker ) {
            dontShowCheckBox.setVisibility(View.GONE);
        } else {
            dontShowCheckBox.setTypeface(TypefaceCache.getInstance().get("PTN"));
            dontShowCheckBox.setOnCheckedChangeListener(new RuleGameDialogCheckListener(this));
        }

        return retView;
    }

    public static String getDialogTag() {
        return "RuleGameDialog";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This field is passed only in the fragment arguments, so it has to be saved
        // to survive a screen rotation.
        outState.putBoolean("KEY_STORE_SHOW_CHECKER", showChecker);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if ( savedInstanceState != null ) {
            // Need to restore the field if the screen was rotated.
            showChecker = savedInstanceState.getBoolean("KEY_STORE_SHOW_CHECKER");
        }
    }
}
