/*
 * Holds the single BitmapCache, created when this holder class is first initialised.
 */
package com.jalrora.irverb;

class BitmapCacheHolder {
    final static BitmapCache instance = new BitmapCache();
}
