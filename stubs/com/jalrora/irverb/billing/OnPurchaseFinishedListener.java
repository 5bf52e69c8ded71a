/*
 * Part of the stand-in for the in-app billing helper and store: no store is reached.
 */
package com.jalrora.irverb.billing;

/** Purchase flow finished. */
public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
