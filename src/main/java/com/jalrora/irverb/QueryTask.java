/*
 * Runs a verb lookup on a background thread through the app's content provider and hands the
 * cursor to a CursorCallback on the UI thread. An empty or null query lists every row, while any
 * other text runs a prefix search across ten verb columns, and both are sorted by infinitive. The
 * status passed with the cursor is 0, or 2 when the result is null or has no rows.
 */
package com.jalrora.irverb;

import android.database.Cursor;
import android.os.AsyncTask;

import com.jalrora.irverb.db.DatabaseContentProvider;
import com.jalrora.irverb.callback.CursorCallback;
import com.jalrora.irverb.callback.CursorListener;

public class QueryTask extends AsyncTask {

    private CursorCallback listener;

    /**
     * Stays 0 unless runQuery finds nothing; an AsyncTask instance executes only once, so it is
     * never reset.
     */
    private int resultStatus = 0;
    private boolean emptyQuery = false;

    private CursorListener verbStore;

    @Override protected Object doInBackground(Object... params) {
        // The cast needs the array given to execute to be a String[] itself; its first element is
        // the search text.
        return runQuery((String[]) params);
    }

    @Override protected void onPostExecute(Object  result) {
        deliverResult((Cursor) result);
    }

    @Override protected void onCancelled(Object  result) {
        // A cursor that was already returned is not delivered, so it is closed here.
        if(result != null)
            ((Cursor) result).close();
    }

    public QueryTask(CursorCallback listener) {
        super();
        this.listener = listener;
    }

    protected Cursor runQuery(String... params) {
        Cursor cursor;
        if(params.length == 0)
            return null;

        String query = params[0];
        // Records whether the text was empty before the cancellation check, so getEmptyQuery
        // reflects the request even when no cursor is produced.
        setEmptyQuery(query == null || query.length() == 0);
        if(isCancelled())
            return null;

        if (query == null || query.length() == 0) {
            cursor = queryAll();
        } else {
            cursor = queryMatching(query);
        }
        // nothing found
        if (cursor == null || cursor.getCount() == 0)
            resultStatus = 2;

        if(verbStore != null)
            verbStore.onLoaded(cursor);
        return cursor;
    }

    protected void deliverResult(Cursor result) {
        if(listener != null)
            listener.onCursorLoaded(result, resultStatus);
    }

    private Cursor queryAll() {
        String[] projection = TableSchema.getColumnNames();
        // No selection: sort by infinitive.
        String sortOrder = VerbColumn.INF.toString();

        return IrrVerbApp.getAppContext().getContentResolver().query(
                DatabaseContentProvider.CONTENT_URI, projection, null, null, sortOrder);
    }

    private Cursor queryMatching(String filter) {
        String[] projection =  TableSchema.getColumnNames();
        StringBuilder builder = new StringBuilder();
        // Each placeholder gets filter + "%", so "go" matches rows where any of the ten columns
        // starts with "go", such as "gone"; the args array must keep exactly ten entries, one per
        // ?.
        builder.append(VerbColumn.INF.toString()).append(" LIKE ? OR ");
        builder.append(VerbColumn.SP1.toString()).append(" LIKE ? OR ");
        builder.append(VerbColumn.SP2.toString()).append(" LIKE ? OR ");
        builder.append(VerbColumn.PP1.toString()).append(" LIKE ? OR ");
        builder.append(VerbColumn.PP2.toString()).append(" LIKE ? OR ");
        builder.append(VerbColumn.SING.toString()).append(" LIKE ? OR ");
        builder.append(VerbColumn.GER.toString()).append(" LIKE ? OR ");
        builder.append(VerbColumn.RUS1.toString()).append(" LIKE ? OR ");
        builder.append(VerbColumn.RUS2.toString()).append(" LIKE ? OR ");
        builder.append(VerbColumn.RUS3.toString()).append(" LIKE ? ");
        String selection = builder.toString();

        String[] selectionArgs = new String[] {
                filter + "%", filter + "%", filter + "%", filter + "%", filter + "%",
                filter + "%", filter + "%", filter + "%", filter + "%", filter + "%"};
        // Sort by infinitive
        String sortOrder = VerbColumn.INF.toString();

        return IrrVerbApp.getAppContext().getContentResolver().query(
                DatabaseContentProvider.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
    }

    public boolean getEmptyQuery() {
        return emptyQuery;
    }

    public void setEmptyQuery(boolean emptyQuery) {
        this.emptyQuery = emptyQuery;
    }
}
