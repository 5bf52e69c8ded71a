/*
 * Four fixed menu layouts as arrays of MenuItemType. Each starts with translate, TTS setting and
 * rules and ends with about. Together they cover the four combinations of including or leaving out
 * remove-ads and more-apps.
 */
package com.jalrora.irverb;

public final class MenuItemSets {

    public final static MenuItemType[]FULL_MENU = {MenuItemType.SELECT_TRANSLATE, MenuItemType.SETTING_TTS,
            MenuItemType.SHOW_RULE_OF_GAME, MenuItemType.MORE_APPS, MenuItemType.ABOUT};

    public final static MenuItemType[]SHORT_MENU = {MenuItemType.SELECT_TRANSLATE, MenuItemType.SETTING_TTS,
            MenuItemType.SHOW_RULE_OF_GAME, MenuItemType.ABOUT};

    public final static MenuItemType[]NO_ADS_MENU = {MenuItemType.SELECT_TRANSLATE, MenuItemType.SETTING_TTS,
            MenuItemType.SHOW_RULE_OF_GAME, MenuItemType.REMOVE_ADS, MenuItemType.MORE_APPS, MenuItemType.ABOUT};

    public final static MenuItemType[]MINIMAL_MENU = {MenuItemType.SELECT_TRANSLATE, MenuItemType.SETTING_TTS,
            MenuItemType.SHOW_RULE_OF_GAME, MenuItemType.REMOVE_ADS, MenuItemType.ABOUT};

}
