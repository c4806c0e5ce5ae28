package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Never shows an ad: canShow, showAd and setupView report false, createView returns null, and the
 * layout id is 0.
 */
public final class NoOpAdNetwork extends AdNetwork {
    @Override
    protected final boolean canShow() {
        return false;
    }
    @Override
    public final boolean showAd(Activity activity, ViewGroup container, BannerPosition position) {
        return false;
    }
    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }
    @Override
    protected final int getLayoutId() {
        return 0;
    }
    @Override
    protected final boolean setupView(View view) {
        return false;
    }
}
