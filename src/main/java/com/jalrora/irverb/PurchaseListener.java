package com.jalrora.irverb;

import com.jalrora.irverb.billing.BillingResult;
import com.jalrora.irverb.billing.OnPurchaseFinishedListener;
import com.jalrora.irverb.billing.Purchase;
import com.jalrora.irverb.manager.AppSettings;
import com.jalrora.irverb.enums.Tier;

/**
 * Listener for purchasing event. After a successful full access purchase, this class updates local tier settings
 * and passes the purchase on to the billing helper.
 */

class PurchaseListener implements OnPurchaseFinishedListener {

    final IrrVerbActivity activity;

    PurchaseListener(IrrVerbActivity activity) {
        this.activity = activity;
    }
    /**
     * Stops on a billing failure or when the activity rejects the purchase; only the full_access
     * SKU changes the tier.
     */
    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        if (result.isFailure()) {
            return;
        }

        if (!activity.acceptPurchase(purchase)) {
            return;
        }

        // The tier is set to FULL before consume starts, so the tier change does not depend on how
        // consume ends.
        if (purchase.getSku().equals("full_access")) {
            AppSettings.getInstance().setTier(Tier.FULL);
            activity.billingHelper.consume(purchase, activity.queryListener);
        }

    }
}
