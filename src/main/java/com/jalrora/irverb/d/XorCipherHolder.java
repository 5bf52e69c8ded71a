package com.jalrora.irverb.d;

/** Singleton. Lazy instantiation in separate holder class. **/
class XorCipherHolder {
	/** class - Singleton. */
	static final XorCipher instance = new XorCipher();
}
