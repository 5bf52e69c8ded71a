package com.jalrora.irverb.apps;

import android.graphics.Bitmap;

/**
 * Pairs a loaded bitmap with the icon URL it was requested under. DataManager keys the cache by
 * that URL's hashCode.
 */
public class PackageIcon {

    private Bitmap icon;
    private String iconUrl;

    public PackageIcon(Bitmap icon, String iconUrl) {
        this.icon = icon;
        this.iconUrl = iconUrl;
    }

    public PackageIcon() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Bitmap getIcon() {
        return icon;
    }


}
