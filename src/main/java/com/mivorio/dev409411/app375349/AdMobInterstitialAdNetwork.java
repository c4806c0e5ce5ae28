/*
 * Builds a fresh AdMob interstitial on each show call, requests an ad for the stored unit id and
 * shows it only when isLoaded reports true right after that request; otherwise it returns false
 * and nothing is shown.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob interstitial.
 */
final class AdMobInterstitialAdNetwork extends InterstitialAdNetwork {
    private final String adUnitId;

    AdMobInterstitialAdNetwork(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    boolean show(Activity activity) {
        InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(adUnitId);
        interstitial.loadAd(new AdRequest.Builder().build());
        if (!interstitial.isLoaded()) {
            return false;
        }
        interstitial.show();
        return true;
    }
}
