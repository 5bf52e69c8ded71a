/*
 * When billing setup succeeds, looks up the full_access purchase in the returned inventory and, if
 * present, hands it to the activity's billing helper to consume with the activity's query
 * listener.
 */
package com.jalrora.irverb;

import com.jalrora.irverb.billing.BillingResult;
import com.jalrora.irverb.billing.Inventory;
import com.jalrora.irverb.billing.OnSetupFinishedListener;
import com.jalrora.irverb.billing.Purchase;

class PurchaseQueryListener implements OnSetupFinishedListener {

    final IrrVerbActivity activity;
    PurchaseQueryListener(IrrVerbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result, Inventory inventory) {
        if (!result.isFailure()) {

            Purchase fullAccessPurchase = inventory.getPurchase("full_access");

            // With no full_access purchase, nothing is consumed.
            if(fullAccessPurchase != null) {
                activity.billingHelper.consume(fullAccessPurchase, activity.queryListener);
            }
        }
    }
}
