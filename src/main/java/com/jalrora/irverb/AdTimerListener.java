package com.jalrora.irverb;

/**
 * Ad listener that shows a loaded ad and remembers when it was shown.
 */
class AdTimerListener extends com.google.android.gms.ads.a_2 {

    final AdManager owner;
    AdTimerListener(AdManager owner) { this.owner = owner;}

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void c() {
    }

    /**
     * Shows the ad only when the view reports it ready, then flips the loading flag and records
     * the show time in milliseconds.
     */
    @Override
    public void a() {
        final AdManager manager = AdManager.getInstance();
        if(manager.getAdView().a()) {
            manager.getAdView().b();
            manager.setAdLoading(!manager.isAdLoading());
            owner.lastAdShownTime = System.currentTimeMillis();
        }
    }
}
