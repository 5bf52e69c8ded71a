package com.jalrora.irverb.d;

import com.jalrora.irverb.IrrVerbApp;

public class CipherKeyProvider {

	private static String key;

	public static String getKey() {
	    // Cached after the first call; a null or empty key is derived again.
	    if ( key == null || key.length() == 0 ) {
		    generateKey();
	    }
	    return key;
	}

	/**
	 * The key is the start of the MD5 hex digest of the package name prefix.
	 */
	private static void generateKey() {
		// The package name needs at least 12 characters or substring throws. The 32-character
		// digest is cut to the literal's 7 characters.
		key = Md5Hasher.md5Hex(IrrVerbApp.getAppContext().getPackageName().substring(0, 12));
		if (key.length() > "sdjfjag".length()) {
			key = key.substring(0, "sdjfjag".length());
		}
	}


}
