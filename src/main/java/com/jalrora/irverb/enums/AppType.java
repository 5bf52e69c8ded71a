package com.jalrora.irverb.enums;

import com.jalrora.irverb.MenuItemSets;
import com.jalrora.irverb.MenuItemType;

/**
 * Application variants and the menu item sets available in them.
 */
public enum AppType {

    /**
     * Free application.
     */
    FREE_APP(MenuItemSets.NO_ADS_MENU),

    /**
     * Free application without more items.
     */
    FREE_APP_WITHOUT_MORE(MenuItemSets.MINIMAL_MENU),

    /**
     * Full application.
     */
    FULL_APP(MenuItemSets.FULL_MENU),

    /**
     * Full application without more items.
     */
    FULL_APP_WITHOUT_MORE(MenuItemSets.SHORT_MENU);

    /**
     * Number of possible values.
     */
    public static final int COUNT = AppType.values().length;

    /**
     * Menu items of this variant.
     */
    private final MenuItemType[] menuItems;

    /**
     * Creates new enum item with given menu set.
     * 
     * @param items menu set
     */
    private AppType(MenuItemType[] items) {
        // Keeps the given array reference itself, so constants built from the same MenuItemSets
        // array share one array.
        menuItems = items;
    }

    /**
     * @return menu set corresponding to the value
     */
    public MenuItemType[] getMenuItems() {
        // Returns the stored array, not a copy; writing into it changes this variant's menu for
        // every later caller.
        return menuItems;
    }

}
