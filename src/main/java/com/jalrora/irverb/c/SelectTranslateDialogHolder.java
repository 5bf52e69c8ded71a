package com.jalrora.irverb.c;

/** Singleton. Lazy instantiation in separate holder class. **/
public class SelectTranslateDialogHolder {
	/** class - Singleton. */
	static final SelectTranslateDialog instance = new SelectTranslateDialog();
}
