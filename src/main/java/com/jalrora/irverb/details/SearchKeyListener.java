/*
 * Runs a search when Enter is released in the search field. It hides the keyboard, and filters
 * only if the text differs, ignoring case, from the last query.
 */
package com.jalrora.irverb.details;

import android.view.KeyEvent;
import android.view.View;

import com.jalrora.irverb.IrrVerbActivity;

class SearchKeyListener implements View.OnKeyListener {
    final SearchFragment fragment;

    SearchKeyListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the Enter key-up is consumed; the key-down and every other key return false, so the
        // field still handles them.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            ((IrrVerbActivity) fragment.getActivity()).hideKeyboard();
            flag = true;
            // The watcher usually updates query on each edit already, so Enter mostly just hides
            // the keyboard. For example, typing Go sets query to Go; Enter then finds them equal
            // and does not filter again.
            if (!fragment.query.equalsIgnoreCase(fragment.searchEdit.getEditableText().toString())) {
                fragment.query = fragment.searchEdit.getEditableText().toString();
                fragment.openVerb(fragment.searchEdit.getEditableText().toString());

            }
        }
        return flag;
    }
}
