/*
 * On a successful billing result, asks the activity's billing helper to query inventory with the
 * activity's setup listener. Failed results are ignored.
 */
package com.jalrora.irverb;

import com.jalrora.irverb.billing.BillingResult;
import com.jalrora.irverb.billing.OnResultListener;

class InventoryListener implements OnResultListener {

    final IrrVerbActivity activity;
    InventoryListener(IrrVerbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BillingResult result) {
        if (result.isSuccess()) {
            activity.billingHelper.queryInventory(activity.setupListener);
        }
    }
}
