/*
 * Checks when the interstitial from AdManager shows. It shows once at start; on a return from verb
 * details it shows again only on the rounds the expected counts record. DISPLAY broadcasts sent
 * while the activity is paused add nothing, and the FULL tier stops further shows.
 */
package com.jalrora.irverb;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jalrora.irverb.enums.Tier;
import com.jalrora.irverb.manager.AppSettings;

import org.junit.Test;

public class InterstitialTest extends AppTestBase {

    @Test
    public void controlBroadcastsDriveTheInterstitial() {
        start();
        com.google.android.gms.ads.InterstitialAd ads = AdManager.getInstance().getAdView();
        assertEquals(1, ads.getShowCount());
        // Counts after each open-and-back: the first and third round trips show the ad, the second
        // does not.
        int[] expected = {2, 2, 3};
        for (int shows : expected) {
            openVerb("go");
            back();
            assertEquals(shows, ads.getShowCount());
        }

        // Both broadcasts arrive while the activity is paused, so the count stays at 3.
        controller.pause();
        activity.sendBroadcast(new Intent("com.jalrora.irverb.DISPLAY"));
        activity.sendBroadcast(new Intent("com.jalrora.irverb.DISPLAY"));
        idle();
        assertEquals(3, ads.getShowCount());
        controller.resume();

        // filterVerbs refreshes the screen under the new tier. The wait ensures the tier change
        // has taken effect before the round trips.
        AppSettings.getInstance().setTier(Tier.FULL);
        activity.filterVerbs("");
        waitUntil(() -> AdManager.getInstance().isAdDisplayed());
        for (int i = 0; i < 2; i++) {
            openVerb("go");
            back();
        }
        assertEquals(3, ads.getShowCount());
    }
}
