/*
 * Holds the single ConfigLoader, created when this class is first used.
 */
package com.jalrora.irverb.apps;

class ConfigLoaderHolder {
	static final ConfigLoader INSTANCE = new ConfigLoader();
}
