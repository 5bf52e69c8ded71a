/*
 * Filters the verb list as the search text changes, passing the whole field text to openVerb
 * whenever it differs from the stored query.
 */
package com.jalrora.irverb.details;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the full field text rather than the changed slice. Changing go to Go matches when
        // case is ignored, so query stays go and nothing is filtered.
        if (!fragment.query.equalsIgnoreCase(fragment.searchEdit.getEditableText().toString())) {
            fragment.query = fragment.searchEdit.getEditableText().toString();
            fragment.openVerb(fragment.searchEdit.getEditableText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
