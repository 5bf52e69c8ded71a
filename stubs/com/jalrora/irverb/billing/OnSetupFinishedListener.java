/*
 * Part of the stand-in for the in-app billing helper and store: no store is reached.
 */
package com.jalrora.irverb.billing;

/** Inventory query finished. */
public interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result, Inventory inventory);
}
