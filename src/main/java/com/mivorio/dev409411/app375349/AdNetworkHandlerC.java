package com.mivorio.dev409411.app375349;

import android.view.View;

/**
 * A network that this build leaves off: it never shows.
 */
final class AdNetworkHandlerC extends AdNetwork {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean canShow() {
        return false;
    }

    @Override
    protected boolean setupView(View containerView) {
        return false;
    }
}
