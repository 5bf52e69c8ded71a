/*
 * Serves the verb table under one authority. One URI stands for the whole table and one for a
 * single row by numeric id, and a static UriMatcher tells them apart. Query, insert, delete and
 * update open the database through a DatabaseHelper created in onCreate and act on the table named
 * by TableSchema. Each of them throws on an unmatched URI, and insert accepts only the table URI.
 * A query first checks the requested columns against TableSchema and then registers its URI for
 * change notification. Insert, delete and update notify that URI's observers afterwards.
 */
package com.jalrora.irverb.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.jalrora.irverb.TableSchema;
import com.jalrora.irverb.VerbColumn;

import java.util.Arrays;
import java.util.HashSet;

/** Content provider for the verb table. */
public final class DatabaseContentProvider extends ContentProvider {

	/**
	 * Use this URI for the whole table. Appending /id to it addresses one row, which the matcher
	 * maps to ONE_ROW.
	 */
	public static final Uri CONTENT_URI =
            Uri.parse("content://com.example.irverb.db/verb_rows");

    /**
     * Match codes returned by uriMatcher. Any other URI gives NO_MATCH and reaches the default
     * branches.
     */
    private static final int TABLE = 10;

    private static final int ONE_ROW = 20;

    /** Projection check code of the verb table. */
    private static final int VERB_TABLE = 536870912;

    /**
     * Set in onCreate. SQLiteOpenHelper opens or creates the database only when
     * getWritableDatabase is first called.
     */
    private DatabaseHelper databaseHelper;

    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.example.irverb.db", "verb_rows", TABLE);
        // The # wildcard matches only digits, so the last path segment used as an id in query,
        // delete and update is numeric.
        uriMatcher.addURI("com.example.irverb.db", "verb_rows/#", ONE_ROW);
    }

	@Override
	public boolean onCreate() {
		databaseHelper = new DatabaseHelper(getContext());
		return false;
	}

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            // There is no break here: after the id filter is added, control continues into TABLE,
            // so both URIs share the projection check and table setup. For example, verb_rows/7
            // becomes a query whose where clause is the _ID column equal to 7, combined with AND
            // with any selection the caller passes.
            case ONE_ROW:
                // Adding the ID to the original query
                queryBuilder.appendWhere(VerbColumn._ID.toString() + "="
                        + uri.getLastPathSegment());
            case TABLE:
                // Set the table
            checkProjection(projection, VERB_TABLE);
            queryBuilder.setTables(TableSchema.getTableName());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Reached only for a matched URI and an accepted projection. Reads also go through the
        // writable database.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Group-by and having are null here. A null projection returns every column.
        Cursor cursor = queryBuilder.query(db, projection, selection,
                selectionArgs, null, null, sortOrder);
        // Make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String ret;

        // An unmatched URI gives null here, while the other methods throw.
        switch (uriMatcher.match(uri)) {
            case TABLE:
                ret =  "vnd.android.cursor.dir/verb_rows";
                break;
            case ONE_ROW:
                ret = "vnd.android.cursor.item/verb_row";
                break;
            default:
                ret = null;
                break;
        }
        return ret;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri ret = null;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDb = databaseHelper.getWritableDatabase();
        switch (uriType) {
            case TABLE:
                // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails. The
                // notification and the returned URI are produced in both cases.
                long id = sqlDb.insert(TableSchema.getTableName(), null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                // The returned URI is relative: id 12 gives verb_rows/12, not the full content
                // URI.
                ret = Uri.parse("verb_rows" + "/" + id);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return ret;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsDeleted = 0;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDb = databaseHelper.getWritableDatabase();
        switch (uriType) {
            case TABLE:
                // On the table URI the caller's selection and arguments are passed straight
                // through, so a null selection deletes every row.
                rowsDeleted = sqlDb.delete(TableSchema.getTableName(), selection,
                        selectionArgs);
                break;
            case ONE_ROW:
                String id = uri.getLastPathSegment();
                // With no caller selection, the id alone filters and selectionArgs are dropped.
                // Otherwise the caller's clause, in parentheses, is joined to the id with "and"
                // and its args are bound.
                if (TextUtils.isEmpty(selection)) {
                    rowsDeleted = sqlDb.delete(TableSchema.getTableName(),
                            VerbColumn._ID.toString() + "=" + id,
                            null);
                } else {
                    rowsDeleted = sqlDb.delete(TableSchema.getTableName(),
                            VerbColumn._ID.toString() + "=" + id
                                    + " and (" + selection + ")",
                            selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The URI is notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        int rowsUpdated = 0;

        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqlDb = databaseHelper.getWritableDatabase();
        switch (uriType) {
            case TABLE:
                // A null selection updates every row in the table.
                rowsUpdated = sqlDb.update(TableSchema.getTableName(),
                        values,
                        selection,
                        selectionArgs);
                break;
            case ONE_ROW:
                String id = uri.getLastPathSegment();
                // Combines the id and the selection the same way delete does. For example, id 5
                // with selection "x=?" gives the _ID column equal to 5 and (x=?), with
                // selectionArgs bound to the placeholder.
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDb.update(TableSchema.getTableName(),
                            values,
                            VerbColumn._ID.toString() + "=" + id,
                            null);
                } else {
                    rowsUpdated = sqlDb.update(TableSchema.getTableName(),
                            values,
                            VerbColumn._ID.toString() + "=" + id
                                    + " and ("
                                    + selection + ")",
                            selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // As in delete, observers of the URI are notified whatever the row count.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

    /**
     * Only VERB_TABLE is recognised, and any other table code throws. A null projection passes,
     * since it asks for all columns. Otherwise every requested name must appear in
     * TableSchema.getColumnNames(). Duplicates collapse in the set, so {a, a} is checked like {a},
     * and one unknown name rejects the whole request.
     */
    private void checkProjection(String[] projection, int table) {
        switch (table) {
            case VERB_TABLE: {
                String[] available = TableSchema.getColumnNames();
                if (projection != null) {
                    HashSet<String> requestedColumns = new HashSet<>(Arrays.asList(projection));
                    HashSet<String> availableColumns = new HashSet<>(Arrays.asList(available));
                    // check if all columns which are requested are available
                    if (!availableColumns.containsAll(requestedColumns)) {
                        throw new IllegalArgumentException("Unknown columns in projection");
                    }
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown table in projection");
        }

    }
}
