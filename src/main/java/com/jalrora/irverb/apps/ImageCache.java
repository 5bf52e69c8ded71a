/*
 * Shared store for the configured app list, keyed by package name, and for icon bitmaps keyed by
 * int, which callers here take from an icon URL's hashCode; WordAdapter reads icons back with the
 * same key.
 */
package com.jalrora.irverb.apps;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ImageCache {

    private HashMap appsByPackage;
    private int configVersion;
    private SparseArray bitmapCache;
    private VerbStore verbStore;

    public ImageCache() {
        this.bitmapCache = new SparseArray(5);
    }

    public void setConfigVersion(int version) {
        this.configVersion = version;
    }

    public void setAppsByPackage(HashMap apps) {
        this.appsByPackage = apps;
    }

    public VerbStore getVerbStore() {
        return verbStore;
    }

    public void setVerbStore(VerbStore verbStore) {
        this.verbStore = verbStore;
    }

    /**
     * A null argument returns every app; otherwise the package is dropped by case-insensitive
     * match. Order follows HashMap iteration and is unspecified.
     */
    public ArrayList getAppsExcept(String excludePackage) {
        boolean listAll = excludePackage == null;
        ArrayList all = new ArrayList();
        for(Map.Entry<String, Word> entry : (Set<Map.Entry<String, Word>>) appsByPackage.entrySet()) {
            if(listAll) {
                all.add(entry.getValue());
                continue;
            }
            if(!entry.getKey().equalsIgnoreCase(excludePackage))
                all.add(entry.getValue());
        }
        return all;
    }

    public void cacheBitmap(int key, Bitmap value) {
        this.bitmapCache.put(key, value);
    }


    public Bitmap getBitmap(int key) {
        return (Bitmap) bitmapCache.get(key, null);
    }

    /**
     * True for any key ever put, even when the stored value is null, unlike getBitmap.
     */
    public boolean hasBitmap(int key) {
        return bitmapCache.indexOfKey(key) >= 0;
    }
}
