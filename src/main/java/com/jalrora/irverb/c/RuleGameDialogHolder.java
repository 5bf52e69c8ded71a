package com.jalrora.irverb.c;

/** Singleton. Lazy instantiation in separate holder class. **/
public class RuleGameDialogHolder {
	/** class - Singleton. */
	static final RuleGameDialog instance = new RuleGameDialog();
}
