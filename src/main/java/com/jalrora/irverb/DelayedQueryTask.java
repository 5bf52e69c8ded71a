/*
 * Waits 250 ms before running the parent query; an interrupt during the wait returns null only if
 * the task was cancelled, otherwise the query still runs.
 */
package com.jalrora.irverb;

import android.database.Cursor;

import com.jalrora.irverb.callback.CursorCallback;

public class DelayedQueryTask extends QueryTask {

    public DelayedQueryTask(CursorCallback listener) {
        super(listener);
    }

    @Override
    protected Cursor runQuery(String... params) {
        long lookupDelay = 250;
        try {
            Thread.sleep(lookupDelay);
        }
        catch (InterruptedException e) {
            if (isCancelled()) {
                return null;
            }
        }
        return super.runQuery(params);
    }
}
