/*
 * Inventory-finished listener holding the activity. Its callback ignores both the purchase and the
 * billing result.
 */
package com.jalrora.irverb;

import com.jalrora.irverb.billing.BillingResult;
import com.jalrora.irverb.billing.OnInventoryListener;
import com.jalrora.irverb.billing.Purchase;

class PurchaseFlowListener implements OnInventoryListener {

    final IrrVerbActivity activity;

    PurchaseFlowListener(IrrVerbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryFinished(Purchase purchase, BillingResult result) {

    }
}
