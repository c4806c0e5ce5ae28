/*
 * An AdNetwork that never produces a banner. showAd returns false without touching the parent,
 * createView returns null and canShow reports false. The inherited lifecycle hooks are empty.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NoOpAdNetwork extends AdNetwork {
    @Override
    public View createView(final LayoutInflater inflater) {
        return null;
    }

    @Override
    public boolean showAd(final Activity activity, final ViewGroup parent, final BannerPosition position) {
        return false;
    }

    @Override
    protected boolean canShow() {
        return false;
    }

    @Override
    protected boolean setupView(final View containerView) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
