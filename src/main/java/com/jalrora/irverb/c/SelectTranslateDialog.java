/*
 * Lets the user pick a translation language from a spinner of Language.selectableValues(). The
 * spinner starts at the language currently stored in AppSettings. The free-version message is
 * shown unless the AppSettings tier is FULL. The dialog observes AppSettings, so every
 * notification checks that visibility again. The observer is added in onCreateView and removed in
 * onDestroyView, so notifications only reach a dialog whose views exist.
 */
package com.jalrora.irverb.c;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.jalrora.irverb.R;
import com.jalrora.irverb.enums.Language;
import com.jalrora.irverb.enums.Tier;
import com.jalrora.irverb.manager.AppSettings;

import java.util.Observable;
import java.util.Observer;

/**
 * Dialog for selecting the translation language.
 */
public class SelectTranslateDialog extends BaseDialog implements Observer {

    public static SelectTranslateDialog getInstance() {
        return SelectTranslateDialogHolder.instance;
    }

    private Spinner languageSpinner;

    private ArrayAdapter languageAdapter;

    private View freeAppView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retView = super.onCreateView(inflater, container, savedInstanceState);

        languageSpinner = retView.findViewById(R.id.ui_dialog_translate_settings_spinner_language);
        languageAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spiner, Language.selectableValues());
        languageSpinner.setAdapter(languageAdapter);
        // ArrayAdapter.getPosition matches with equals and gives -1 when the stored language is
        // not among the selectable values.
        languageSpinner.setSelection(languageAdapter.getPosition(AppSettings.getInstance().getLanguage()));

        freeAppView = retView.findViewById(R.id.ui_dialog_translate_settings_textview_message_free_app);
        updateFreeAppVisibility();

        // Added on each view creation; Observable ignores an observer it already holds, and
        // onDestroyView() removes it, so the two must stay paired.
        AppSettings.getInstance().addObserver(this);

        return retView;
    }

    public static String getDialogTag() {
        return "SelectTranslateDialogTag";
    }

    public Language getSelectedLanguage() {
        // Valid only after onCreateView has built the adapter. The cast holds because the adapter
        // is filled only with Language values.
        return (Language) languageAdapter.getItem(languageSpinner.getSelectedItemPosition());
    }

    @Override
    public void update(Observable observable, Object data) {
        // Observable calls this on whichever thread calls notifyObservers on AppSettings.
        updateFreeAppVisibility();
    }

    /** The free-version message is hidden for the full version. */
    private void updateFreeAppVisibility() {
        if (AppSettings.getInstance().getTier() == Tier.FULL) {
            freeAppView.setVisibility(View.GONE);
        } else {
            freeAppView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the observer before the views are torn down keeps update from touching a view
        // of a destroyed dialog.
        AppSettings.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

}
