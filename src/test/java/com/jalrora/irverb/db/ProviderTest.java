/*
 * Exercises the app's content provider through a ContentResolver on Robolectric, the way another
 * app would, without starting an activity. ROWS addresses all verb rows, and ROWS with an appended
 * id addresses one row. count() runs a query and closes the cursor with try-with-resources. The
 * tests cover type lookup, insert, update and delete scoped to one row, rejection of unknown URIs
 * and columns, and rebuilding a database created at an older version.
 */
package com.jalrora.irverb.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.jalrora.irverb.VerbColumn;
import com.jalrora.irverb.b.VerbEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    private static final Uri ROWS = Uri.parse("content://com.example.irverb.db/verb_rows");

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * The selection and its arguments go to the query unchanged, with a null projection and sort
     * order.
     */
    private int count(String selection, String... args) {
        try (Cursor cursor = resolver.query(ROWS, null, selection, args, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void anotherAppQueriesInsertsUpdatesAndDeletesRows() {
        // The baseline row count. Deleting the inserted row at the end must bring the count back
        // to it.
        int all = count(null);
        assertTrue(all >= 50);
        assertEquals("vnd.android.cursor.dir/verb_rows", resolver.getType(ROWS));
        // The collection URI and a single-row URI map to different MIME types, and an unknown path
        // gives null.
        assertEquals("vnd.android.cursor.item/verb_row", resolver.getType(ContentUris.withAppendedId(ROWS, 1)));
        assertNull(resolver.getType(Uri.parse("content://com.example.irverb.db/other")));

        VerbEntry entry = new VerbEntry();
        entry.setInfinitive("wed");
        entry.setSimplePast1("wed");
        entry.setPastParticiple1("wed");
        entry.setSingular("weds");
        entry.setGerund("wedding");
        entry.setRussian1("венчать");
        Uri inserted = resolver.insert(ROWS, entry.getContentValues());
        // The URI that insert returns ends with the new row's id.
        long id = Long.parseLong(inserted.getLastPathSegment());
        Uri row = ContentUris.withAppendedId(ROWS, id);
        try (Cursor cursor = resolver.query(row, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("wedding", cursor.getString(cursor.getColumnIndexOrThrow(VerbColumn.GER.toString())));
        }

        ContentValues favorite = new ContentValues();
        favorite.put(VerbColumn.FAVORITE.toString(), 1);
        // An update through the row URI changes exactly that row.
        assertEquals(1, resolver.update(row, favorite, null, null));
        assertEquals(1, count(VerbColumn.FAVORITE + " = ?", "1"));
        String goOrBe = VerbColumn.INF + " = ? OR " + VerbColumn.INF + " = ?";
        // The row's id and the extra selection must both hold. The new row's infinitive is "wed",
        // so neither "go" nor "be" matches and nothing changes.
        assertEquals(0, resolver.update(row, favorite, goOrBe, new String[]{"go", "be"}));
        assertEquals(1, count(VerbColumn.FAVORITE + " = ?", "1"));

        // Delete combines the row and the selection the same way.
        assertEquals(0, resolver.delete(row, goOrBe, new String[]{"go", "be"}));
        assertEquals(1, resolver.delete(row, null, null));
        assertEquals(all, count(null));
    }

    @Test
    public void unknownUrisAndColumnsThrow() {
        try {
            resolver.query(Uri.parse("content://com.example.irverb.db/other"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Insert is only accepted on the collection URI, not on a single row.
            resolver.insert(ContentUris.withAppendedId(ROWS, 1), new ContentValues());
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A projection column the provider does not know is rejected with
            // IllegalArgumentException.
            resolver.query(ROWS, new String[]{"password"}, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void olderDatabaseIsDroppedAndRefilled() {
        // Creates a database under the provider's name at version 2, with an unrelated table and
        // row.
        SQLiteOpenHelper old = new SQLiteOpenHelper(context, "irverb_bd_name", null, 2) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE jhgfowhe (old TEXT)");
                db.execSQL("INSERT INTO jhgfowhe VALUES ('stale')");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // getWritableDatabase runs onCreate, and closing the helper lets the provider open the
        // same file itself.
        old.getWritableDatabase().close();
        old.close();

        // The provider opens this database, drops it and refills it: the full verb set is back and
        // "go" appears exactly once, so the refill adds no duplicates.
        assertTrue(count(null) >= 50);
        assertEquals(1, count(VerbColumn.INF + " = ?", "go"));
    }
}
