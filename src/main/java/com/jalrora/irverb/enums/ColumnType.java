package com.jalrora.irverb.enums;

/**
 * Type of column in the table.
 */
public enum ColumnType {

    /**
     * Integer.
     */
    INTEGER("INTEGER"),

    /**
     * String.
     */
    TEXT("TEXT"),

    /**
     * Numerical format.
     */
    NUMERIC("NUMERIC"),

    /**
     * Floating point.
     */
    REAL("REAL"),

    /**
     * Binary.
     */
    BLOB("BLOB");

    /**
     * Readable SQL name of the type.
     */
    private final String sqlName;

    /**
     * Creates new enum item with given type name.
     * 
     * @param name SQL name of this type
     */
    private ColumnType(String name) {
        // The stored text is written into SQL as the column type keyword, so it must stay a valid
        // SQLite type name.
        sqlName = name;
    }

    /**
     * @return SQL name of this type
     */
    public String getSqlName() {
        return sqlName;
    }

}
