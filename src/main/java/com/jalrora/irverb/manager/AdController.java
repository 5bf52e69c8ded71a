/*
 * A process-wide singleton maps each MenuItemType to one click listener. setListener registers a
 * listener, and onItemClick looks it up when ActionBarMenuFragment reports a tap. setupMenu only
 * passes the app type's item list to the menu, which builds its labels from that list.
 */
package com.jalrora.irverb.manager;

import android.view.View;

import com.jalrora.irverb.ActionBarMenuFragment;
import com.jalrora.irverb.IrrVerbActivity;
import com.jalrora.irverb.MenuItemType;
import com.jalrora.irverb.enums.AppType;

import java.util.EnumMap;

/**
 * Keeps the click listener of each menu item and fills the action bar menu with the items of an
 * app type.
 */
public class AdController {

    private static final AdController instance = new AdController();

    /**
     * The EnumMap holds at most one listener per item type, so a second setListener for the same
     * type replaces the first.
     */
    private final EnumMap<MenuItemType, View.OnClickListener> listeners =
            new EnumMap<MenuItemType, View.OnClickListener>(MenuItemType.class);

    public static AdController getInstance() {
        return instance;
    }

    public void setListener(MenuItemType item, View.OnClickListener listener) {
        listeners.put(item, listener);
    }

    public void setupMenu(IrrVerbActivity activity, ActionBarMenuFragment menu, AppType appType) {
        menu.setItems(activity, appType.getMenuItems());
    }

    /** Runs the listener registered for the item, if any. */
    public void onItemClick(MenuItemType item, View view) {
        View.OnClickListener listener = listeners.get(item);
        // Items without a listener are ignored, so a menu may list items before their listeners
        // are set.
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
