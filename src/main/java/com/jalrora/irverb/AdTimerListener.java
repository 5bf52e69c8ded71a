package com.jalrora.irverb;

/**
 * Ad listener that shows a loaded ad and remembers when it was shown.
 */
class AdTimerListener extends com.google.android.gms.ads.AdListener {

    final AdManager owner;
    AdTimerListener(AdManager owner) { this.owner = owner;}

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
    }

    /**
     * Shows the ad only when the view reports it ready, then flips the loading flag and records
     * the show time in milliseconds.
     */
    @Override
    public void onAdLoaded() {
        final AdManager manager = AdManager.getInstance();
        if(manager.getAdView().isLoaded()) {
            manager.getAdView().show();
            manager.setAdLoading(!manager.isAdLoading());
            owner.lastAdShownTime = System.currentTimeMillis();
        }
    }
}
