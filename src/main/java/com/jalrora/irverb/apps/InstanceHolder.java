/*
 * Holds the one DataManager, built when this class first initializes.
 */
package com.jalrora.irverb.apps;

class InstanceHolder {
    static final DataManager INSTANCE = new DataManager();
}
