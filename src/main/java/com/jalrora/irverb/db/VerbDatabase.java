/*
 * Opens one shared DatabaseHelper on first use, with the application context, and runs a one-row
 * query over the verb table sorted by infinitive. The helper is created inside the synchronized
 * method, so concurrent first calls still build only one.
 */
package com.jalrora.irverb.db;

import android.database.Cursor;

import com.jalrora.irverb.IrrVerbApp;
import com.jalrora.irverb.TableSchema;
import com.jalrora.irverb.VerbColumn;

/**
 * Reads single verbs by their place in infinitive order.
 */
public final class VerbDatabase {

    private static DatabaseHelper helper;

    /**
     * A cursor before the row at the index, 0 being the first verb; it is empty past the last one.
     */
    public static synchronized Cursor getCursor(long index) {
        if (helper == null) {
            helper = new DatabaseHelper(IrrVerbApp.getAppContext());
        }
        // The offset is bound as a parameter; for example, index 3 skips three rows and returns
        // the fourth verb in infinitive order.
        return helper.getReadableDatabase().rawQuery("SELECT * FROM " + TableSchema.getTableName()
                + " ORDER BY " + VerbColumn.INF + " LIMIT 1 OFFSET ?", new String[]{String.valueOf(index)});
    }
}
