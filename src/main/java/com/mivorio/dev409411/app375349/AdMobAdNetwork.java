/*
 * Shows an AdMob banner inside the container that AdNetwork inflates from the layout: setupView
 * binds the AdView, marks shown once an ad loads, hands the container to the fallback listener
 * when loading fails, and then requests an ad. The pause and destroy hooks act only on the banner
 * created for that same activity.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The AdMob banner.
 */
final class AdMobAdNetwork extends AdNetwork {
    /** The banner set up last; the handler is shared by the screens. */
    private AdView adView;

    @Override
    protected int getLayoutId() {
        return R.layout.admob_banner;
    }

    @Override
    protected boolean canShow() {
        return true;
    }

    @Override
    protected boolean setupView(final View containerView) {
        adView = (AdView) containerView.findViewById(R.id.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                shown = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // With no listener set, a failed load simply leaves the empty banner in place.
                if (listener != null) {
                    listener.getNextFallbackNetwork(containerView);
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        return true;
    }

    @Override
    protected void onPause(Activity activity) {
        // A pause from another screen leaves this banner running.
        if (adView != null && adView.getContext() == activity) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy(Activity activity) {
        if (adView != null && adView.getContext() == activity) {
            adView.destroy();
            adView = null;
        }
    }
}
