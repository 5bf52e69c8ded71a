/*
 * Describes each column of the verbs table by its label, SQL type, and whether it is not-null,
 * primary key or secondary key, and renders that as a column definition for TableSchema. Labels
 * are read from string resources in the constructor, so the app context must be available when the
 * enum is first used. toString returns that label, which becomes the column name in SQL.
 */
package com.jalrora.irverb;

import com.jalrora.irverb.enums.ColumnType;

/**
 * Column information model
 */
public enum VerbColumn {

    /**
     * Only _ID passes primaryKey true. Every other constant uses the four-argument constructor,
     * which sets it to false.
     */
    _ID(R.string.row_id, ColumnType.INTEGER, true, false, true),
    INF(R.string.row_inf, ColumnType.TEXT, true, true),
    SP1(R.string.row_sp1, ColumnType.TEXT, true, true),
    SP2(R.string.row_sp2, ColumnType.TEXT, true, true),
    PP1(R.string.row_pp1, ColumnType.TEXT, true, true),
    PP2(R.string.row_pp2, ColumnType.TEXT, true, true),
    SING(R.string.row_sing, ColumnType.TEXT, true, true),
    GER(R.string.row_ger, ColumnType.TEXT, true, true),
    RUS1(R.string.row_rus1, ColumnType.TEXT, true, true),
    RUS2(R.string.row_rus2, ColumnType.TEXT, true, true),
    RUS3(R.string.row_rus3, ColumnType.TEXT, true, true),

    INF_FIX(R.string.row_inf_fix, ColumnType.TEXT, true ,false),
    SP1_FIX(R.string.row_sp1_fix, ColumnType.TEXT, true ,false),
    SP2_FIX(R.string.row_sp2_fix, ColumnType.TEXT, true ,false),
    PP1_FIX(R.string.row_pp1_fix, ColumnType.TEXT, true ,false),
    PP2_FIX(R.string.row_pp2_fix, ColumnType.TEXT, true ,false),
    SING_FIX(R.string.row_sing_fix, ColumnType.TEXT, true ,false),
    GER_FIX(R.string.row_ger_fix, ColumnType.TEXT, true ,false),

    INF_TRANS(R.string.row_inf_transc, ColumnType.TEXT, true, false),
    SP1_TRANS(R.string.row_sp1_transc, ColumnType.TEXT, true, false),
    SP2_TRANS(R.string.row_sp2_transc, ColumnType.TEXT, true, false),
    PP1_TRANS(R.string.row_pp1_transc, ColumnType.TEXT, true, false),
    PP2_TRANS(R.string.row_pp2_transc, ColumnType.TEXT, true, false),
    SING_TRANS(R.string.row_sing_transc, ColumnType.TEXT, true, false),
    GER_TRANS(R.string.row_ger_transc, ColumnType.TEXT, true, false),

    ACRHAIC(R.string.row_archaic, ColumnType.INTEGER, true, false),
    FAVORITE(R.string.row_favorite, ColumnType.INTEGER, true, true);

    private final String label;
    private final ColumnType type;
    private final boolean notNull;
    private final boolean primaryKey;
    private final boolean secondaryKey;
    /**
     * Each constant has its own builder, which getColumnDefinition clears and reuses on every call
     * instead of allocating a new one.
     */
    StringBuilder sqlBuilder = new StringBuilder();

    VerbColumn(int labelResId, ColumnType type, boolean notNull, boolean secondaryKey, boolean primaryKey) {
        this.label = IrrVerbApp.getAppContext().getResources().getString(labelResId);
        this.type = type;
        this.notNull = notNull;
        this.secondaryKey = secondaryKey;
        // Rejecting both flags keeps a column from carrying two key clauses. A constant declared
        // that way would make enum initialisation fail.
        if(secondaryKey && primaryKey) {
            throw new IllegalArgumentException("key can't be used twice");
        }else {
            this.primaryKey = primaryKey;
        }
    }

    VerbColumn(int labelResId, ColumnType type, boolean notNull, boolean secondaryKey) {
        this(labelResId, type, notNull, secondaryKey, false);
    }

    public ColumnType getType() {
        return type;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public boolean isSecondaryKey() {
        return secondaryKey;
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * Clauses come in a fixed order: primary key, then secondary key, then not-null. For example,
     * FAVORITE with label L renders as "L <INTEGER sql name> SECONDARY KEY NOT NULL".
     */
    public String getColumnDefinition() {
        // Clears the text left over from the previous call before appending.
        sqlBuilder.delete(0, sqlBuilder.length());
        sqlBuilder.append(this.toString())
                .append(" ")
                .append(this.getType().getSqlName());
        if(this.isPrimaryKey()) {
            sqlBuilder.append(" ")
                    .append("PRIMARY KEY AUTOINCREMENT");
        }
        if(this.isSecondaryKey()) {
            sqlBuilder.append(" ")
                    .append("SECONDARY KEY");
        }
        if(this.isNotNull()) {
            sqlBuilder.append(" ")
                    .append("NOT NULL");
        }

        return sqlBuilder.toString();
    }
}
