/*
 * Connects SQLiteOpenHelper to DatabasePopulator. A new database is filled from scratch, and an
 * older stored version is rebuilt by upgradeTables. The context is kept for reading the XML
 * resource.
 */
package com.jalrora.irverb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/** Opens, creates and upgrades the verb database. */
public final class DatabaseHelper extends SQLiteOpenHelper {

	private final Context context;

	public DatabaseHelper(Context context) {
		// Raising the version number 4 makes existing installs run onUpgrade.
		super(context, "irverb_bd_name", null, 4);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		DatabasePopulator.populateTables(db, context);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("irverb", "Upgrading database from version " + oldVersion + " to " + newVersion);
		DatabasePopulator.upgradeTables(db, oldVersion, newVersion, context);
	}

}
