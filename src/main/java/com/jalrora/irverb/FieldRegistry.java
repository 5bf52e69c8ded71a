/*
 * Keeps a field array and two name arrays in static fields set by init. The getters return the
 * stored arrays themselves, not copies, and return null until init has been called.
 */
package com.jalrora.irverb;

import java.lang.reflect.Field;

/**
 * Static holder for a field array and two name arrays.
 */
public class FieldRegistry {

    private static Field[] fields;
    private static String[] fieldNames;
    private static String[] aliasNames;

    public static void init(Field[] fields, String[] fieldNames, String[] aliasNames) {
        FieldRegistry.fields = fields;
        FieldRegistry.fieldNames = fieldNames;
        FieldRegistry.aliasNames = aliasNames;
    }

    public static String[] getFieldNames() {
        return FieldRegistry.fieldNames;
    }

    public static String[] getAliasNames() {
        return FieldRegistry.aliasNames;
    }
}
