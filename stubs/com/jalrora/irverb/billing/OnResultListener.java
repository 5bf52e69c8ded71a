/*
 * Part of the stand-in for the in-app billing helper and store: no store is reached.
 */
package com.jalrora.irverb.billing;

/** Setup finished. */
public interface OnResultListener {
    void onResult(BillingResult result);
}
