/*
 * Builds the verb table from an XML resource by walking its pull-parser events. The name of the
 * most recent start tag decides which field of a reused VerbEntry receives each text event. At
 * every closing item tag, the entry is inserted if it is complete and then reset. All inserts run
 * in one transaction. upgradeTables drops the old table and rebuilds it the same way.
 */
package com.jalrora.irverb.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalrora.irverb.R;
import com.jalrora.irverb.TableSchema;
import com.jalrora.irverb.b.VerbEntry;
import com.jalrora.irverb.util.AppUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * Fills the verb table with the data of the XML resource.
 */
public final class DatabasePopulator {

	public static void populateTables(SQLiteDatabase db, Context context) {
		db.execSQL(TableSchema.createTableSql());
		XmlPullParser xpp;
		try {
			db.beginTransaction();
			VerbEntry entry = new VerbEntry();
			ContentValues values;
			// Starts empty, so text that comes before any start tag matches none of the tag checks
			// below.
			String currentTag = "";
			xpp = AppUtils.getXmlParser(R.xml.r2d2, context);
			// The loop handles the current event and then advances with next() at the bottom, so
			// each event is processed exactly once until END_DOCUMENT.
			while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {

				if (xpp.getEventType() == XmlPullParser.START_TAG) {
					// The tag name is kept until the next start tag, so any text event after it is
					// given to this tag's field.
					currentTag = xpp.getName();
				}
				if (xpp.getEventType() == XmlPullParser.TEXT) {

					if (currentTag.equals("inf")) {
						entry.setInfinitive(xpp.getText());
					}

					if (currentTag.equals("sp1")) {
						entry.setSimplePast1(xpp.getText());
					}

					if (currentTag.equals("sp2")) {
						entry.setSimplePast2(xpp.getText());
					}

					if (currentTag.equals("pp1")) {
						entry.setPastParticiple1(xpp.getText());
					}

					if (currentTag.equals("pp2")) {
						entry.setPastParticiple2(xpp.getText());
					}

					if (currentTag.equals("sing")) {
						entry.setSingular(xpp.getText());
					}

					if (currentTag.equals("ger")) {
						entry.setGerund(xpp.getText());
					}

					if (currentTag.equals("rus1")) {
						entry.setRussian1(xpp.getText());
					}

					if (currentTag.equals("rus2")) {
						entry.setRussian2(xpp.getText());
					}

					if (currentTag.equals("rus3")) {
						entry.setRussian3(xpp.getText());
					}

					if (currentTag.equals("inf_fix")) {
						entry.setInfinitiveFix(xpp.getText());
					}

					if (currentTag.equals("sp1_fix")) {
						entry.setSimplePast1Fix(xpp.getText());
					}

					if (currentTag.equals("sp2_fix")) {
						entry.setSimplePast2Fix(xpp.getText());
					}

					if (currentTag.equals("pp1_fix")) {
						entry.setPastParticiple1Fix(xpp.getText());
					}

					if (currentTag.equals("pp2_fix")) {
						entry.setPastParticiple2Fix(xpp.getText());
					}

					if (currentTag.equals("sing_fix")) {
						entry.setSingularFix(xpp.getText());
					}

					if (currentTag.equals("ger_fix")) {
						entry.setGerundFix(xpp.getText());
					}

					if (currentTag.equals("inf_trans")) {
						entry.setInfinitiveTrans(xpp.getText());
					}

					if (currentTag.equals("sp1_trans")) {
						entry.setSimplePast1Trans(xpp.getText());
					}

					if (currentTag.equals("sp2_trans")) {
						entry.setSimplePast2Trans(xpp.getText());
					}

					if (currentTag.equals("pp1_trans")) {
						entry.setPastParticiple1Trans(xpp.getText());
					}

					if (currentTag.equals("pp2_trans")) {
						entry.setPastParticiple2Trans(xpp.getText());
					}

					if (currentTag.equals("sing_trans")) {
						entry.setSingularTrans(xpp.getText());
					}

					if (currentTag.equals("ger_trans")) {
						entry.setGerundTrans(xpp.getText());
					}

					if (currentTag.equals("arc")) {
						// Any non-empty text marks the verb as archaic.
						entry.setArchaic(xpp.getText().length() > 0);
					}
				}
				if (xpp.getEventType() == XmlPullParser.END_TAG) {
					if (xpp.getName().equals("item")) {
						// Incomplete items are not inserted, but reset still runs, so their values
						// cannot carry into the next item.
						if (entry.isComplete()) {
							values = entry.getContentValues();
							db.insert(TableSchema.getTableName(), null, values);
						}
						entry.reset();
					}
				}
				xpp.next();
			}
			// Reached only if the whole document was parsed. An exception skips this line, so
			// endTransaction in the finally block rolls back the inserts.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// The exception is logged and not rethrown, so the caller sees no error.
			Log.e("irverb", "Error populating the table: " + TableSchema.getTableName() + ".");
			Log.e("irverb", "Exception " + e.toString());
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}


	/**
	 * Example: with oldVersion 3, table K is dropped; with any other old version, such as 2, the
	 * table named by TableSchema is dropped. In both cases populateTables then creates and fills
	 * the table again.
	 */
	public static void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion, Context context) {
		// Version 3 of the database used the table K
		if (oldVersion == 3) {
			db.execSQL("DROP TABLE IF EXISTS " + "K");
		} else {
			db.execSQL("DROP TABLE IF EXISTS " + TableSchema.getTableName());
		}
		DatabasePopulator.populateTables(db, context);
	}
}
