/*
 * Part of the stand-in for the in-app billing helper and store: no store is reached.
 */
package com.jalrora.irverb.billing;

/** Consume finished. */
public interface OnInventoryListener {
    void onInventoryFinished(Purchase purchase, BillingResult result);
}
