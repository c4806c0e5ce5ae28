// Stand-in for the AdMob ad listener (no ad service runs here): what a banner tells of its load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
