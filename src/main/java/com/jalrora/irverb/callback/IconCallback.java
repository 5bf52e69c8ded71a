/*
 * The list uses the raw ArrayList type, so implementers cast each element and check for null and
 * empty first.
 */
package com.jalrora.irverb.callback;

import java.util.ArrayList;

/**
 * Receives the PackageIcon list of a finished icon load; it may be null or empty.
 */
public interface IconCallback {

    void onIconsLoaded(ArrayList result);
}
