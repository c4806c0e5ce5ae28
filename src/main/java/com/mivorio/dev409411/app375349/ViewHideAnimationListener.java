/*
 * Animation listener that hides a view with GONE when the animation ends. The view is held through
 * a WeakReference, so the listener does not keep it from being collected. If the view has already
 * been collected, the end event does nothing.
 */
package com.mivorio.dev409411.app375349;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewHideAnimationListener implements Animation.AnimationListener {
    final int visibility;
    final WeakReference<View> viewRef;

    public ViewHideAnimationListener(View view) {
        viewRef = new WeakReference<View>(view);
        // The visibility is fixed to GONE at construction, so every end event applies the same
        // value.
        visibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
