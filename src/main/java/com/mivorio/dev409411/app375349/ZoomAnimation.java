/*
 * Zooms the view linearly about a fixed point and re-posts itself on the view's handler until the
 * duration has passed. zoomDelta is a change per millisecond: with startZoom 1, zoomDelta 0.005
 * and duration 200, the zoom ends at 2.
 */
package com.mivorio.dev409411.app375349;

final class ZoomAnimation implements Runnable {
    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float startZoom;
    final float zoomDelta;
    final float centerX;
    final float centerY;

    ZoomAnimation(final ImageViewTouchBase view, final float duration, final long startTime, final float startZoom, final float zoomDelta, final float centerX, final float centerY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.startZoom = startZoom;
        this.zoomDelta = zoomDelta;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        final long now = System.currentTimeMillis();
        // Clamping makes the last frame land exactly on startZoom + zoomDelta * duration.
        final float currentMs = Math.min(this.duration, now - this.startTime);
        final float newScale = this.startZoom + this.zoomDelta * currentMs;
        this.view.zoomTo(newScale, this.centerX, this.centerY);

        if (currentMs < this.duration) {
            this.view.handler.post(this);
        }
    }
}
