/*
 * Clears the search field when it holds text and puts focus back into it; an already empty field
 * is left untouched.
 */
package com.jalrora.irverb.details;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchClearClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.searchEdit.getEditableText().toString().length() != 0) {
            // setText fires SearchTextWatcher at once, which normally updates query and filters
            // with the emptied text; the next line keeps query matching the field either way.
            fragment.searchEdit.setText("");
            fragment.query = fragment.searchEdit.getEditableText().toString();
            fragment.searchEdit.requestFocus();
        }
    }
}
