/*
 * A delayed Runnable that starts an animation on a weakly held view, so the pending post does not
 * keep the view alive. It does nothing if the view was collected, the animation is null or the
 * view is GONE.
 */
package com.mivorio.dev409411.app375349;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public DelayedAnimationStarter(final View view, final Animation animation) {
        viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public void run() {
        final View targetView = viewRef.get();

        if (targetView != null && animation != null && targetView.getVisibility() != View.GONE) {
            targetView.startAnimation(animation);
        }
    }
}
