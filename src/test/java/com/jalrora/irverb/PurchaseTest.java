/*
 * Tests the remove-ads purchase flow through BillingHelper's owned purchase, which the tests set
 * before calling startPurchase or tapping remove-ads. They cover no purchase, a full_access
 * purchase for this package, one for another package, and one already owned when billing is set
 * up. A purchase that is found is consumed, so a later purchase finds nothing.
 */
package com.jalrora.irverb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.jalrora.irverb.billing.BillingHelper;
import com.jalrora.irverb.billing.Purchase;
import com.jalrora.irverb.c.SelectTranslateDialog;
import com.jalrora.irverb.details.GameFragment;
import com.jalrora.irverb.enums.Tier;
import com.jalrora.irverb.manager.AppSettings;
import com.jalrora.irverb.util.AppUtils;

import org.junit.After;
import org.junit.Test;

public class PurchaseTest extends AppTestBase {

    @After
    public void forgetPurchase() {
        // The owned purchase is set through a static method, so it is cleared after each test to
        // keep it out of the next one.
        BillingHelper.setOwnedPurchase(null);
    }

    private void tapRemoveAds() {
        click(activity.getWindow().getDecorView(), R.id.irr_verb_more_btn);
        ListView menu = (ListView) activity.findViewById(R.id.actionbar_menu_listview);
        // The remove-ads item is third from the end of NO_ADS_MENU. The assert confirms its label
        // before the click.
        int position = MenuItemSets.NO_ADS_MENU.length - 3;
        assertEquals(activity.getString(R.string.remove_ads), menu.getItemAtPosition(position));
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        idle();
    }

    @Test
    public void unpaidTheRemoveAdsItemAndThe31stGameLeaveTheFreeTier() {
        start();
        tapRemoveAds();
        assertEquals(Tier.FREE, AppSettings.getInstance().getTier());
        // With 40 stored under this key, a FREE tier refuses to open the game.
        AppUtils.putInt("kjdhafbsdf", 40);
        activity.findViewById(R.id.search_verb_button_go_game).performClick();
        idle();
        assertNull(opened(GameFragment.class));
        assertEquals(Tier.FREE, AppSettings.getInstance().getTier());
    }

    @Test
    public void boughtFullAccessSetsTheFullTierForGoodAndIsConsumed() {
        start();
        Purchase bought = new Purchase("full_access", activity.getPackageName());
        // With a full_access purchase for this package owned, tapping remove-ads gives the FULL
        // tier.
        BillingHelper.setOwnedPurchase(bought);
        tapRemoveAds();
        assertEquals(Tier.FULL, AppSettings.getInstance().getTier());
        // Consumed: buying again finds nothing owned.
        AppSettings.getInstance().setTier(Tier.FREE);
        activity.startPurchase();
        assertEquals(Tier.FREE, AppSettings.getInstance().getTier());
        // Puts back the FULL tier that the consumption check replaced.
        AppSettings.getInstance().setTier(Tier.FULL);

        finish();
        start();
        // After a restart the tier is still FULL, so it is saved.
        assertEquals(Tier.FULL, AppSettings.getInstance().getTier());
        waitUntil(() -> AdManager.getInstance().isAdDisplayed());
        click(activity.getWindow().getDecorView(), R.id.irr_verb_more_btn);
        ListView menu = (ListView) activity.findViewById(R.id.actionbar_menu_listview);
        assertEquals(MenuItemSets.FULL_MENU.length, menu.getCount());
        // The first toggle opens the translation dialog and the second closes it. In FULL the
        // free-app message is hidden.
        activity.toggleTranslateSettings();
        idle();
        assertFalse(fragment(SelectTranslateDialog.getDialogTag()).getView()
                .findViewById(R.id.ui_dialog_translate_settings_textview_message_free_app).isShown());
        activity.toggleTranslateSettings();
        idle();

        // These are the same stored values that block a FREE tier, yet in FULL the game still
        // opens.
        AppUtils.putBoolean("dfkghkrjgp", true);
        AppUtils.putInt("kjdhafbsdf", 40);
        activity.findViewById(R.id.search_verb_button_go_game).performClick();
        waitUntil(() -> opened(GameFragment.class) != null);
    }

    @Test
    public void aPurchaseForAnotherAppIsRejected() {
        start();
        // The purchase names another package, so startPurchase leaves the tier FREE.
        BillingHelper.setOwnedPurchase(new Purchase("full_access", "com.example.other"));
        activity.startPurchase();
        assertEquals(Tier.FREE, AppSettings.getInstance().getTier());
    }

    @Test
    public void anOwnedPurchaseFoundAtSetupIsConsumed() {
        // The purchase is owned before start, so setup consumes it. startPurchase then finds
        // nothing and the tier stays FREE.
        Purchase owned = new Purchase("full_access", "com.jalrora.irverb");
        BillingHelper.setOwnedPurchase(owned);
        start();
        activity.startPurchase();
        assertEquals(Tier.FREE, AppSettings.getInstance().getTier());
    }
}
