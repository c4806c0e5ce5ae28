/*
 * Animation listener that sets the SlidingPanel to GONE when its animation ends, so the panel
 * stops taking layout space; start and repeat events are ignored.
 */
package com.mivorio.dev409411.app375349;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelHideListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    SlidingPanelHideListener(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
