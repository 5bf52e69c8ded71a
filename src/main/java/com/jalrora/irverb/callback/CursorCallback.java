/*
 * Implemented by whoever starts a query; the single method gets the rows and the status together
 * in one call.
 */
package com.jalrora.irverb.callback;

import android.database.Cursor;

/**
 * Receives the cursor of a finished query and its status: 0 when rows were found, 2 when none.
 */
public interface CursorCallback {

    void onCursorLoaded(Cursor cursor, int countVerb);
}
