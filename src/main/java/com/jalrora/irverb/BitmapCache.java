/*
 * Decodes drawable resources into bitmaps on first request and keeps each one in a sparse array
 * keyed by resource id, so later requests for the same id return the same object. The single
 * instance comes from BitmapCacheHolder.
 */
package com.jalrora.irverb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Cache for images
 *
 */
public class BitmapCache {

    private SparseArray cache;

    BitmapCache() {
        cache = new SparseArray();
    }

    public static BitmapCache getInstance() {
        return BitmapCacheHolder.instance;
    }

    public Bitmap loadBitmap(int resourceId) {

        if(cache == null) {
            throw new NullPointerException("The repository images is a null.");
        }

        Bitmap result = (Bitmap) cache.get(resourceId);

        if(result == null) {

            result = BitmapFactory.decodeResource(IrrVerbApp.getAppContext().getResources(), resourceId);

            // A failed decode returns null and is not stored, so the next call for that id tries
            // to decode again.
            if(result != null) {
                cache.put(resourceId, result);
            }
        }

        return result;
    }
}
