package com.mivorio.dev409411.app375349;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Starts an animation on a view later, but only if the view still exists and is not GONE.
 */
final class DelayedAnimationStarter implements Runnable {
    /**
     * Weak, so a pending delayed post does not keep the view or its Activity from being collected.
     */
    private final WeakReference viewRef;
    private final Animation animation;

    @SuppressWarnings("unchecked")
    public DelayedAnimationStarter(final View view, final Animation animation) {
        viewRef = new WeakReference(view);
        this.animation = animation;
    }

    @Override
    public void run() {
        final View targetView = (View) viewRef.get();
        final Animation anim = this.animation;

        if (targetView != null && anim != null && targetView.getVisibility() != View.GONE) {
            targetView.startAnimation(anim);
        }
    }
}
