package com.mivorio.dev409411.app375349;

import android.app.Activity;

/**
 * A network that shows a full-screen ad.
 */
abstract class InterstitialAdNetwork {
    boolean selected;

    /**
     * Returns whether an ad was shown.
     */
    abstract boolean show(Activity activity);
}
