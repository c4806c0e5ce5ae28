/*
 * AdNetwork whose hooks all decline: canShow, showAd and setupView return false, createView
 * returns null and the layout id is 0. Lifecycle calls that AdNetworkManager forwards to it go to
 * the inherited AdNetwork methods.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdNetworkTwo extends AdNetwork {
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
