package com.jalrora.irverb.enums;

/**
 * Availability tier of a verb.
 */
public enum Tier {

    /**
     * Free words either in free version or in paid.
     */
    FREE,

    /**
     * Paid words. Available only in paid version.
     */
    FULL;

    /**
     * @param value value to convert
     * @return enum item corresponding to the value, FREE if there's no such item
     */
    public static Tier fromOrdinal(int value) {
        // Any unknown value, such as -1 or 5, falls back to FREE, so a bad stored ordinal maps to
        // the free tier.
        Tier tier = FREE;
        for (Tier t : Tier.values()) {
            if (t.ordinal() == value) {
                tier = t;
                break;
            }
        }
        return tier;
    }

}
