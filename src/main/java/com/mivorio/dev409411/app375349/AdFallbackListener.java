package com.mivorio.dev409411.app375349;

import android.view.View;

/**
 * Told by a network that its ad did not come, so the next network in the chain can be tried.
 */
interface AdFallbackListener {
    void resetFallbackIndex();

    void getNextFallbackNetwork(View bannerView);
}
