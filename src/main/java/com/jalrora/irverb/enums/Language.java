package com.jalrora.irverb.enums;

import com.jalrora.irverb.IrrVerbApp;
import com.jalrora.irverb.R;

/**
 * Translation languages in the application.
 */
public enum Language {

    /**
     * No translation.
     */
    NONE(R.string.translation_not_selected, true),

    /**
     * Russian.
     */
    RUSSIAN(R.string.translation_is_russian, true),

    /**
     * French.
     */
    FRENCH(R.string.translation_is_french, false),

    /**
     * Turkish.
     */
    TURKISH(R.string.translation_is_turkish, false),

    /**
     * German.
     */
    GERMAN(R.string.translation_is_german, false);

    /**
     * Resource ID for language name, displayed of translation settings.
     */
    private final int labelRes;

    /**
     * {@code false} if this language is not particularly selectable and cannot be used to translate the app.
     */
    private final boolean enabled;

    /**
     * Cached number of selectable enum items.
     */
    private static int cachedCount;

    /**
     * Shows whether selectable count computation has been performed.
     */
    private static boolean countComputed;

    /**
     * Creates new enum item with given resource.
     * 
     * @param resId resource id
     * @param selectable {@code true} if language can be selected and used in translation
     */
    private Language(int resId, boolean selectable) {
        // The selectable flag is final, which keeps the cached selectable count valid for the life
        // of the process.
        labelRes = resId;
        enabled = selectable;
    }

    /**
     * @return resource ID for language name, displayed in translation settings.
     */
    public int getLabelRes() {
        return labelRes;
    }

    /**
     * @return {@code true} if particular language can be selected and used in translation.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return array of enum items that can be selected
     */
    public static Language[] selectableValues() {
        // Sized from the cached count; the loop below must select exactly the same enabled
        // constants, or the array is overrun or left with null slots.
        Language[] languages = new Language[countSelectable()];

        // Declaration order is kept: with the current constants the result is NONE, RUSSIAN.
        int selected = 0;
        for (Language l : Language.values()) {
            if (!l.isEnabled()) {
                continue;
            }
            languages[selected] = l;
            selected++;
        }
        return languages;
    }

    /**
     * @return number of enum items that can be selected
     */
    private static int countSelectable() {
        // Counted once on first use and reused afterwards. With the current constants the count is
        // 2: NONE and RUSSIAN.
        if (!countComputed) {
            int count = 0;
            for (Language l : Language.values()) {
                if (l.isEnabled()) {
                    count++;
                }
            }
            cachedCount = count;
            countComputed = true;
        }
        return cachedCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Lets adapters that call toString show the localized language label directly.
        return IrrVerbApp.getAppContext().getString(getLabelRes());
    }

    /**
     * @param value value to convert
     * @return enum item corresponding to the value, NONE if there's no such item
     */
    public static Language fromOrdinal(int value) {
        // Any ordinal without a matching constant, such as -1 or 9, yields NONE, meaning no
        // translation.
        Language language = NONE;
        for (Language l : Language.values()) {
            if (l.ordinal() == value) {
                language = l;
                break;
            }
        }
        return language;
    }
}
