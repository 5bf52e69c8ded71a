/*
 * Stand-in for the in-app billing helper and its store. It answers unpaid: setup succeeds, the
 * inventory owns nothing and every purchase flow fails. Only a test's own call to
 * setOwnedPurchase makes it report a bought item, which stays owned until it is consumed.
 */
package com.jalrora.irverb.billing;

import android.app.Activity;
import android.content.Context;

public class BillingHelper {

    private static Purchase ownedPurchase;

    public BillingHelper(Context context) {
    }

    /** For tests only: the purchase the store reports as bought. */
    public static void setOwnedPurchase(Purchase purchase) {
        ownedPurchase = purchase;
    }

    public void startSetup(OnResultListener listener) {
        listener.onResult(new BillingResult(BillingResult.OK));
    }

    public void queryInventory(OnSetupFinishedListener listener) {
        Inventory inventory = new Inventory();
        if (ownedPurchase != null) {
            inventory.add(ownedPurchase);
        }
        listener.onSetupFinished(new BillingResult(BillingResult.OK), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, OnPurchaseFinishedListener listener) {
        if (ownedPurchase != null && ownedPurchase.getSku().equals(sku)) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.OK), ownedPurchase);
        } else {
            listener.onPurchaseFinished(new BillingResult(BillingResult.ERROR), null);
        }
    }

    public void consume(Purchase purchase, OnInventoryListener listener) {
        if (purchase == ownedPurchase) {
            ownedPurchase = null;
        }
        listener.onInventoryFinished(purchase, new BillingResult(BillingResult.OK));
    }
}
