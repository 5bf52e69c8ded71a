/*
 * Builds the SQL that creates the verbs table from the VerbColumn constants, and lists their
 * column names. Both methods iterate VerbColumn.values(), so the column order is the same in each.
 */
package com.jalrora.irverb;

/**
 * Table description for the verbs table
 *
 */
public final class TableSchema {

    public static String getTableName() {
        return "jhgfowhe";
    }

    /**
     * Build SQL statement for create table
     * @return complete SQL-statement to create table
     */
    public static String createTableSql() {

        final StringBuilder builder = new StringBuilder(200);
        builder.append("CREATE TABLE ")
                .append(getTableName())
                .append(" ")
                .append("(");

        // Comma-space goes before every column but the first, so columns A and B give "CREATE
        // TABLE name (A def, B def );".
        boolean isFirst = true;
        for (VerbColumn column : VerbColumn.values()) {
            if(!isFirst) {
                builder.append(",")
                        .append(" ");
            }else {
                isFirst = false;
            }

            builder.append(column.getColumnDefinition());
        }
        builder.append(" ")
                .append(")")
                .append(";");

        return builder.toString();
    }

    public static String[] getColumnNames() {
         final String[] result;
        final VerbColumn[] values = VerbColumn.values();
        result = new String[values.length];
        int index = 0;
        for (VerbColumn value : values) {
            // toString returns the resource label, not the constant name.
            result[index] = value.toString();
            index++;
        }

        return result;
    }
}
