/*
 * Eases an ImageViewTouchBase toward a target offset over 500 ms with easeOutCubic and re-posts
 * itself on the view's handler every frame. translateBy is relative, so each frame applies only
 * the change since the previous frame. At the end it pans by whatever offset getCenter still
 * reports.
 */
package com.mivorio.dev409411.app375349;

import android.graphics.RectF;

final class CenterAnimation implements Runnable {
    final long startTime;
    final float targetX;
    final float targetY;

    final ImageViewTouchBase view;
    final float duration;
    float lastX;
    float lastY;

    CenterAnimation(final ImageViewTouchBase view, final long startTime, final float targetX, final float targetY) {
        this.view = view;
        this.duration = 500.0f;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.lastX = 0;
        this.lastY = 0;
    }

    @Override
    public void run() {
        final long now = System.currentTimeMillis();
        // Clamping makes the last frame hit p = 0, so easeOutCubic returns exactly the target; at
        // 250 ms it gives 0.875 of the target.
        final float currentMs = Math.min(this.duration, now - this.startTime);
        final float xx = EasingUtil.easeOutCubic(currentMs, this.targetX, this.duration);
        final float yy = EasingUtil.easeOutCubic(currentMs, this.targetY, this.duration);

        this.view.translateBy(xx - this.lastX, yy - this.lastY);

        this.lastX = xx;
        this.lastY = yy;

        if (currentMs < this.duration) {
            this.view.handler.post(this);
        } else {
            final RectF centerRect = this.view.getCenter();
            if (centerRect.left != 0f || centerRect.top != 0f) {
                this.view.panBy(centerRect.left, centerRect.top);
            }
        }
    }
}
