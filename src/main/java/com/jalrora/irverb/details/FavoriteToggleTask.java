/*
 * Flips a verb's favorite flag by writing the inverted value to the verb's row through the content
 * resolver, then mirroring the change on the in-memory entry, then messaging the fragment's
 * handler so the star is redrawn on that handler's thread rather than this worker thread.
 */
package com.jalrora.irverb.details;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.jalrora.irverb.VerbColumn;
import com.jalrora.irverb.db.DatabaseContentProvider;

class FavoriteToggleTask implements Runnable {
    final VerbDetailsFragment fragment;

    FavoriteToggleTask(VerbDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Uri uri = ContentUris.withAppendedId(DatabaseContentProvider.CONTENT_URI, fragment.verbId);
        ContentValues values = new ContentValues();
        // Writes 0 when the verb is currently a favorite and 1 otherwise; the in-memory flag
        // changes only after update returns.
        values.put(VerbColumn.FAVORITE.toString(), fragment.verb.isFavorite() ? 0 : 1);
        fragment.getActivity().getContentResolver().update(uri, values, null, null);
        fragment.verb.setFavorite(!fragment.verb.isFavorite());
        // Message code 0 is the only one FavoriteUpdateCallback acts on.
        fragment.favoriteHandler.sendEmptyMessage(0);
    }
}
