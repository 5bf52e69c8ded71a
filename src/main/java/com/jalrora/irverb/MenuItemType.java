/*
 * Menu entries, each carrying the string resource id for its label.
 */
package com.jalrora.irverb;

/**
 * Type of value in options menu
 */
public enum MenuItemType {

    SETTING_TTS(R.string.setting_tts),
    SELECT_TRANSLATE(R.string.translate_select),
    SHOW_RULE_OF_GAME(R.string.rules_of_games_title_value),
    REMOVE_ADS(R.string.remove_ads),
    MORE_APPS(R.string.more_apps),
    ABOUT(R.string.about);

    /**
     * Equals the number of constants, six here, computed once when the enum class initialises.
     */
    public final static int COUNT = MenuItemType.values().length;
    private final int stringResId;

    MenuItemType(int stringResId) {
        this.stringResId = stringResId;
    }

    public int getStringResId() {
        return this.stringResId;
    }
}
