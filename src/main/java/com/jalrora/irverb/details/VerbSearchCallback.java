/*
 * Receives each cursor that DelayedQueryTask loads for VerbListFragment. It closes and replaces
 * the fragment's cursor, records the row count of an unfiltered search and rebuilds the adapter,
 * then hides the progress bar.
 */
package com.jalrora.irverb.details;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.jalrora.irverb.callback.CursorCallback;
import com.jalrora.irverb.manager.AppSettings;
import com.jalrora.irverb.enums.Tier;
import com.jalrora.irverb.util.AppUtils;

class VerbSearchCallback implements CursorCallback {
    final VerbListFragment fragment;

    VerbSearchCallback(VerbListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCursorLoaded(Cursor cursor, int countVerb) {
        // Sent on every load while the tier is not FREE.
        if (AppSettings.getInstance().getTier() != Tier.FREE) {
            fragment.getActivity().sendBroadcast(new Intent("com.jalrora.irverb.DISABLE"));
        }
        // On a null result the old cursor is still closed and stays referenced. Because isClosed
        // is then true, the next onResume() reloads the list.
        if(fragment.cursor != null && !fragment.cursor.isClosed()){
            fragment.cursor.close();
        }
        if(cursor != null){
            fragment.cursor = cursor;
            // getEmptyQuery is read from the fragment's current searchTask.
            // GameButtonClickListener needs the stored count to be non-zero before it starts a
            // game.
            if (fragment.searchTask.getEmptyQuery()) {
                AppUtils.putInt("ksdhflkfnv", fragment.cursor.getCount());
            }
            // Exceptions from rebuilding the adapter are caught so that the progress bar below is
            // still hidden.
            try {
                fragment.updateAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
