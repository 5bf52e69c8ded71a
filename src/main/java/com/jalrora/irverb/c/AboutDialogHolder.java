package com.jalrora.irverb.c;

/** Singleton. Lazy instantiation in separate holder class. **/
public class AboutDialogHolder {
	/** class - Singleton. */
	static final AboutDialog instance = new AboutDialog();
}
