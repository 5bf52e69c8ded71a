package com.jalrora.irverb.apps;

import android.graphics.Bitmap;

/**
 * Pairs a loaded bitmap with the name it was requested under. DataManager keys the cache by that
 * name's hashCode.
 */
public class PackageIcon {

    private Bitmap icon;
    private String packageName;

    public PackageIcon(Bitmap icon, String packageName) {
        this.icon = icon;
        this.packageName = packageName;
    }

    public PackageIcon() {
    }

    public String getPackageName() {
        return packageName;
    }

    public Bitmap getIcon() {
        return icon;
    }


}
