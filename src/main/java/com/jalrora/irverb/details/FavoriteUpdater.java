/*
 * Runs off the main thread, started by VerbListFragment.toggleFavorite. It flips one verb's
 * favorite column through the content provider, then messages the fragment's handler so
 * VerbListHandler refreshes the list.
 */
package com.jalrora.irverb.details;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.jalrora.irverb.VerbColumn;
import com.jalrora.irverb.db.DatabaseContentProvider;

class FavoriteUpdater implements Runnable {
    private final long favoriteId;
    private final int favoriteValue;
    final VerbListFragment fragment;

    FavoriteUpdater(VerbListFragment fragment, long favoriteId, int favoriteValue) {
        this.fragment = fragment;
        this.favoriteId = favoriteId;
        this.favoriteValue = favoriteValue;
    }

    @Override
    public void run() {
        Uri selectedVerbUri = ContentUris.withAppendedId(DatabaseContentProvider.CONTENT_URI, favoriteId);

        ContentValues cv = new ContentValues();
        // The stored value is the inverse of the one the row showed: 1 becomes 0 and any other
        // value becomes 1, so 0 becomes 1.
        cv.put(VerbColumn.FAVORITE.toString(), favoriteValue == 1 ? 0 : 1);

        fragment.getActivity().getContentResolver().update(selectedVerbUri, cv, null, null);

        // Message 0 is the only one VerbListHandler acts on.
        fragment.handler.sendEmptyMessage(0);
    }
}
