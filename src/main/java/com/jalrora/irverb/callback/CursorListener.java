/*
 * A one-method hook for each loaded cursor; implementers that touch views must switch to the main
 * thread themselves.
 */
package com.jalrora.irverb.callback;

import android.database.Cursor;

/**
 * Told of each cursor a query loads, on the query's thread.
 */
public interface CursorListener {

    void onLoaded(Cursor cursor);
}
