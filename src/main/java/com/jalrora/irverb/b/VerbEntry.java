/*
 * Holds one verb as nullable strings in four groups plus archaic and favorite flags, and maps them
 * to and from a database row whose column names come from VerbColumn. loadFromCursor fills every
 * field from the cursor's current row. getContentValues writes every field into one ContentValues
 * object that the entry keeps and reuses. reset clears both the fields and that object so an entry
 * can serve another row, and isComplete tells whether the required values are present.
 */
package com.jalrora.irverb.b;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalrora.irverb.VerbColumn;

public class VerbEntry {

	/**
	 * Each maps to its own column (INF, SP1, SP2, PP1, PP2, SING, GER) in fillValues and
	 * loadFromCursor; null means not set.
	 */
	private String infinitive = null;
	private String simplePast1 = null;
	private String simplePast2 = null;
	private String pastParticiple1 = null;
	private String pastParticiple2 = null;
	private String singular = null;
	private String gerund = null;

	/**
	 * Stored in the *_FIX columns; none of these is checked by isComplete.
	 */
	private String infinitiveFix = null;
	private String simplePast1Fix = null;
	private String simplePast2Fix = null;
	private String pastParticiple1Fix = null;
	private String pastParticiple2Fix = null;
	private String singularFix = null;
	private String gerundFix = null;

	/**
	 * Values for RUS1, RUS2 and RUS3; only russian1 is required by isComplete.
	 */
	private String russian1 = null;
	private String russian2 = null;
	private String russian3 = null;

	/**
	 * Stored in the *_TRANS columns; like the *_FIX fields they are optional for isComplete.
	 */
	private String infinitiveTrans = null;
	private String simplePast1Trans = null;
	private String simplePast2Trans = null;
	private String pastParticiple1Trans = null;
	private String pastParticiple2Trans = null;
	private String singularTrans = null;
	private String gerundTrans = null;

	private boolean archaic = false;
	private boolean favorite = false;

	/**
	 * Made once per entry and reused: getContentValues returns this same object every time, so a
	 * caller that keeps it sees later changes, and reset empties it.
	 */
	private ContentValues values = new ContentValues();

	/**
	 * Returns every field to its initial value so one instance can be reused for another row;
	 * clearing values also empties the map a caller may still hold from getContentValues.
	 */
	public void reset() {
		this.infinitive = null;

		this.simplePast1 = null;
		this.simplePast2 = null;
		this.pastParticiple1 = null;
		this.pastParticiple2 = null;
		this.singular = null;
		this.gerund = null;

		this.infinitiveFix = null;

		this.simplePast1Fix = null;
		this.simplePast2Fix = null;
		this.pastParticiple1Fix = null;
		this.pastParticiple2Fix = null;
		this.singularFix = null;
		this.gerundFix = null;

		this.russian1 = null;
		this.russian2 = null;
		this.russian3 = null;

		this.infinitiveTrans = null;

		this.simplePast1Trans = null;
		this.simplePast2Trans = null;
		this.pastParticiple1Trans = null;
		this.pastParticiple2Trans = null;
		this.singularTrans = null;
		this.gerundTrans = null;

		this.archaic = false;
		this.favorite = false;
		this.values.clear();
	}

	public String getInfinitive() {
		return this.infinitive;
	}

	public void setInfinitive(String v) {
		this.infinitive = v;
	}

	public String getSimplePast1() {
		return this.simplePast1;
	}

	public void setSimplePast1(String v) {
		this.simplePast1 = v;
	}

	public String getSimplePast2() {
		return this.simplePast2;
	}

	public void setSimplePast2(String v) {
		this.simplePast2 = v;
	}

	public String getPastParticiple1() {
		return this.pastParticiple1;
	}

	public void setPastParticiple1(String v) {
		this.pastParticiple1 = v;
	}

	public String getPastParticiple2() {
		return this.pastParticiple2;
	}

	public void setPastParticiple2(String v) {
		this.pastParticiple2 = v;
	}

	public String getSingular() {
		return this.singular;
	}

	public void setSingular(String v) {
		this.singular = v;
	}

	public String getGerund() {
		return this.gerund;
	}

	public void setGerund(String v) {
		this.gerund = v;
	}

	public String getInfinitiveFix() {
		return this.infinitiveFix;
	}

	public void setInfinitiveFix(String v) {
		this.infinitiveFix = v;
	}

	public String getSimplePast1Fix() {
		return this.simplePast1Fix;
	}

	public void setSimplePast1Fix(String v) {
		this.simplePast1Fix = v;
	}

	public String getSimplePast2Fix() {
		return this.simplePast2Fix;
	}

	public void setSimplePast2Fix(String v) {
		this.simplePast2Fix = v;
	}

	public String getPastParticiple1Fix() {
		return this.pastParticiple1Fix;
	}

	public void setPastParticiple1Fix(String v) {
		this.pastParticiple1Fix = v;
	}

	public String getPastParticiple2Fix() {
		return this.pastParticiple2Fix;
	}

	public void setPastParticiple2Fix(String v) {
		this.pastParticiple2Fix = v;
	}

	public String getSingularFix() {
		return this.singularFix;
	}

	public void setSingularFix(String v) {
		this.singularFix = v;
	}

	public String getGerundFix() {
		return this.gerundFix;
	}

	public void setGerundFix(String v) {
		this.gerundFix = v;
	}

	public String getRussian1() {
		return this.russian1;
	}

	public void setRussian1(String v) {
		this.russian1 = v;
	}

	public String getRussian2() {
		return this.russian2;
	}

	public void setRussian2(String v) {
		this.russian2 = v;
	}

	public String getRussian3() {
		return this.russian3;
	}

	public void setRussian3(String v) {
		this.russian3 = v;
	}

	public String getInfinitiveTrans() {
		return this.infinitiveTrans;
	}

	public void setInfinitiveTrans(String v) {
		this.infinitiveTrans = v;
	}

	/**
	 * True only when six fields are non-null: infinitive, simplePast1, pastParticiple1, singular,
	 * gerund and russian1. An empty string counts as present, so a row written by fillValues with
	 * "" for an unset gerund passes when loaded back, while an entry with gerund null, e.g. right
	 * after reset, fails.
	 */
	public boolean isComplete() {
		return this.infinitive != null
				&& this.simplePast1 != null
				&& this.pastParticiple1 != null
				&& this.singular != null
				&& this.gerund != null
				&& this.russian1 != null;
	}

	public void setSimplePast1Trans(String v) {
		this.simplePast1Trans = v;
	}

	/**
	 * Refreshes the shared map from the current fields before returning it, so the result matches
	 * the entry at the time of the call; repeated calls overwrite the same keys rather than adding
	 * new ones.
	 */
	public ContentValues getContentValues() {
		this.fillValues();
		return this.values;
	}

	/**
	 * Puts all 26 keys every time, so a full row is written even for unset fields: strings go
	 * through orEmpty, so a null simplePast2 is written to SP2 as "", and the two flags go in as
	 * Boolean values.
	 */
	private void fillValues() {
		this.values.put(VerbColumn.INF.toString(), this.orEmpty(this.infinitive));
		this.values.put(VerbColumn.SP1.toString(), this.orEmpty(this.simplePast1));
		this.values.put(VerbColumn.SP2.toString(), this.orEmpty(this.simplePast2));
		this.values.put(VerbColumn.PP1.toString(), this.orEmpty(this.pastParticiple1));
		this.values.put(VerbColumn.PP2.toString(), this.orEmpty(this.pastParticiple2));
		this.values.put(VerbColumn.SING.toString(), this.orEmpty(this.singular));
		this.values.put(VerbColumn.GER.toString(), this.orEmpty(this.gerund));

		this.values.put(VerbColumn.RUS1.toString(), this.orEmpty(this.russian1));
		this.values.put(VerbColumn.RUS2.toString(), this.orEmpty(this.russian2));
		this.values.put(VerbColumn.RUS3.toString(), this.orEmpty(this.russian3));

		this.values.put(VerbColumn.INF_FIX.toString(), this.orEmpty(this.infinitiveFix));
		this.values.put(VerbColumn.SP1_FIX.toString(), this.orEmpty(this.simplePast1Fix));
		this.values.put(VerbColumn.SP2_FIX.toString(), this.orEmpty(this.simplePast2Fix));
		this.values.put(VerbColumn.PP1_FIX.toString(), this.orEmpty(this.pastParticiple1Fix));
		this.values.put(VerbColumn.PP2_FIX.toString(), this.orEmpty(this.pastParticiple2Fix));
		this.values.put(VerbColumn.SING_FIX.toString(), this.orEmpty(this.singularFix));
		this.values.put(VerbColumn.GER_FIX.toString(), this.orEmpty(this.gerundFix));

		this.values.put(VerbColumn.INF_TRANS.toString(), this.orEmpty(this.infinitiveTrans));
		this.values.put(VerbColumn.SP1_TRANS.toString(), this.orEmpty(this.simplePast1Trans));
		this.values.put(VerbColumn.SP2_TRANS.toString(), this.orEmpty(this.simplePast2Trans));
		this.values.put(VerbColumn.PP1_TRANS.toString(), this.orEmpty(this.pastParticiple1Trans));
		this.values.put(VerbColumn.PP2_TRANS.toString(), this.orEmpty(this.pastParticiple2Trans));
		this.values.put(VerbColumn.SING_TRANS.toString(), this.orEmpty(this.singularTrans));
		this.values.put(VerbColumn.GER_TRANS.toString(), this.orEmpty(this.gerundTrans));

		this.values.put(VerbColumn.ACRHAIC.toString(), this.archaic);
		this.values.put(VerbColumn.FAVORITE.toString(), this.favorite);
	}

	/**
	 * Used by fillValues; because of it a null field and an empty field are stored the same way.
	 */
	private String orEmpty(String v) {
		return v == null ? "" : v;
	}

	/**
	 * Reads the row the cursor is already on and does not move it, so the caller must position the
	 * cursor first. For a null, closed or empty cursor it returns with nothing changed; otherwise
	 * every field is overwritten. getColumnIndexOrThrow throws when a column is missing, leaving
	 * the fields read before it already set.
	 */
	public void loadFromCursor(Cursor cursor) {

		if (cursor == null || cursor.isClosed() || cursor.getCount() == 0)
			return;
		this.setInfinitive(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.INF.toString())));
		this.setSimplePast1(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.SP1.toString())));
		this.setSimplePast2(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.SP2.toString())));
		this.setPastParticiple1(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.PP1.toString())));
		this.setPastParticiple2(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.PP2.toString())));
		this.setSingular(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.SING.toString())));
		this.setGerund(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.GER.toString())));

		this.setInfinitiveFix(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.INF_FIX.toString())));
		this.setSimplePast1Fix(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.SP1_FIX.toString())));
		this.setSimplePast2Fix(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.SP2_FIX.toString())));
		this.setPastParticiple1Fix(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.PP1_FIX.toString())));
		this.setPastParticiple2Fix(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.PP2_FIX.toString())));
		this.setSingularFix(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.SING_FIX.toString())));
		this.setGerundFix(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.GER_FIX.toString())));

		this.setRussian1(cursor.getString(cursor.getColumnIndexOrThrow(VerbColumn.RUS1.toString())));
		this.setRussian2(cursor.getString(cursor.getColumnIndexOrThrow(VerbColumn.RUS2.toString())));
		this.setRussian3(cursor.getString(cursor.getColumnIndexOrThrow(VerbColumn.RUS3.toString())));

		this.setInfinitiveTrans(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.INF_TRANS.toString())));
		this.setSimplePast1Trans(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.SP1_TRANS.toString())));
		this.setSimplePast2Trans(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.SP2_TRANS.toString())));
		this.setPastParticiple1Trans(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.PP1_TRANS.toString())));
		this.setPastParticiple2Trans(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.PP2_TRANS.toString())));
		this.setSingularTrans(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.SING_TRANS.toString())));
		this.setGerundTrans(cursor.getString(cursor
				.getColumnIndexOrThrow(VerbColumn.GER_TRANS.toString())));

		// Only the integer 1 makes a flag true; 0, 2 or any other stored number reads as false.
		this.setArchaic(cursor.getInt(cursor.getColumnIndexOrThrow(VerbColumn.ACRHAIC.toString())) == 1);
		this.setFavorite(cursor.getInt(cursor
				.getColumnIndexOrThrow(VerbColumn.FAVORITE.toString())) == 1);

	}

	public String getPastParticiple1Trans() {
		return this.pastParticiple1Trans;
	}

	public void setPastParticiple1Trans(String v) {
		this.pastParticiple1Trans = v;
	}

	public String getSimplePast1Trans() {
		return this.simplePast1Trans;
	}

	public void setSimplePast2Trans(String v) {
		this.simplePast2Trans = v;
	}

	public String getSimplePast2Trans() {
		return this.simplePast2Trans;
	}

	public String getPastParticiple2Trans() {
		return this.pastParticiple2Trans;
	}

	public void setPastParticiple2Trans(String v) {
		this.pastParticiple2Trans = v;
	}

	public String getSingularTrans() {
		return this.singularTrans;
	}

	public void setSingularTrans(String v) {
		this.singularTrans = v;
	}

	public String getGerundTrans() {
		return this.gerundTrans;
	}

	public void setGerundTrans(String v) {
		this.gerundTrans = v;
	}

	/**
	 * Both flags are written by fillValues as Boolean values, read back by loadFromCursor from
	 * integer columns, and set to false by reset.
	 */
	public boolean isArchaic() {
		return this.archaic;
	}

	public void setArchaic(boolean v) {
		this.archaic = v;
	}

	public boolean isFavorite() {
		return this.favorite;
	}

	public void setFavorite(boolean v) {
		this.favorite = v;
	}
}
