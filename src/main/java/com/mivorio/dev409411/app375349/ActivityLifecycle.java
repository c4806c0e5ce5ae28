package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Joins a screen's lifecycle to the ads.
 */
final class ActivityLifecycle {

    /**
     * Shows the drawn network's banner below the content, and an interstitial when asked.
     */
    static void attach(Activity activity, LinearLayout layout, ContentPosition position, boolean interstitial) {
        AdNetworkManager.onCreate(activity);
        AdNetwork network = new AdNetworkManager().selectNetwork();
        if (network != null) {
            network.showAd(activity, layout, BannerPosition.DOWN);
        }
        if (interstitial) {
            onBackPressed(activity);
        }
    }

    static void onBackPressed(Activity activity) {
        InterstitialAdNetwork network = AdPercentageSelector.selectAdNetwork();
        if (network != null) {
            network.show(activity);
        }
    }

    // The networks have no start or resume hooks.
    static void onStart(Activity activity) {
    }

    static void onResume(Activity activity) {
    }

    static void onPause(Activity activity) {
        AdNetworkManager.onPause(activity);
    }

    static void onDestroy(Activity activity) {
        AdNetworkManager.onDestroy(activity);
    }

    static void pause() {
        AdNetworkManager.clear();
        AdPercentageSelector.clear();
    }

    static void stop() {
        AdNetworkManager.reset();
        AdPercentageSelector.reset();
    }
}
