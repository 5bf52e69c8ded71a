/*
 * Opens the details screen for a tapped verb row, hiding the keyboard first.
 */
package com.jalrora.irverb.details;

import android.view.View;
import android.widget.AdapterView;

import com.jalrora.irverb.IrrVerbActivity;

class VerbItemClickListener implements AdapterView.OnItemClickListener {
    final VerbListFragment fragment;

    VerbItemClickListener(VerbListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With a SimpleCursorAdapter, the id argument is the row's _id column value, and that id, not
     * the list position, is passed to openVerbDetails.
     */
    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, final int position, long id) {
        ((IrrVerbActivity) fragment.getActivity()).hideKeyboard();
        ((IrrVerbActivity) fragment.getActivity()).openVerbDetails(id);
    }
}
