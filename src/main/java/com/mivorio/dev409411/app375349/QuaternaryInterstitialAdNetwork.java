package com.mivorio.dev409411.app375349;

import android.app.Activity;

/**
 * An interstitial network that this build leaves off: it never shows.
 */
final class QuaternaryInterstitialAdNetwork extends InterstitialAdNetwork {
    @Override
    boolean show(Activity activity) {
        return false;
    }
}
