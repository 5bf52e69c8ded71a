/*
 * Holds one AdManager instance, created when this holder class is initialised.
 */
package com.jalrora.irverb;

class ServiceHolder {
    
    final static AdManager instance = new AdManager();
}
