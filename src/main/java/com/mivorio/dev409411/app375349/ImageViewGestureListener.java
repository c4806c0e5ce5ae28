/*
 * Turns gestures on an ImageViewTouch into zoom, pan and click actions. A double tap animates to
 * the scale from getDoubleTapScale, kept between 0.9 and the maximum zoom. Fling and scroll do
 * nothing for multi-pointer events or while the view's scale detector is running. Scroll also does
 * nothing when the scale is exactly 1.
 */
package com.mivorio.dev409411.app375349;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewTouch view;

    ImageViewGestureListener(final ImageViewTouch view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent motionEvent) {
        final float scale = this.view.getScale();
        final float fitScale = this.view.getDoubleTapScale(scale, this.view.getMaxZoom());
        // Clamps to [0.9, maxZoom]. With maxZoom 3, a fitScale of 0.5 gives 0.9 and a fitScale of
        // 4 gives 3.
        final float z = Math.min(this.view.getMaxZoom(), Math.max(fitScale, 0.9f));

        // Stored before the animation so that ZoomScaleListener multiplies the next pinch from
        // this scale.
        this.view.scaleFactor = z;
        this.view.animateZoomTo(z, motionEvent.getX(), motionEvent.getY(), 200f);
        this.view.invalidate();
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public boolean onFling(final MotionEvent motionEvent1, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
        boolean result = false;
        if (motionEvent1 == null || motionEvent2 == null) {
            return result;
        }

        if (motionEvent1.getPointerCount() > 1 || motionEvent2.getPointerCount() > 1) {
            return result;
        }

        if (this.view.scaleDetector.isInProgress()) {
            return result;
        }

        // Velocity is cut to a third; 3000 px/s becomes 1000.
        this.view.fling(velocityX / 3f, velocityY / 3f);
        this.view.invalidate();

        result = super.onFling(motionEvent1, motionEvent2, velocityX, velocityY);
        return result;
    }

    @Override
    public void onLongPress(final MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
        // Long presses are ignored while a pinch has set scaling.
        if (!this.view.scaling) {
            this.view.performLongClick();
            ImageViewTouch.onLongPressed();
        }
    }

    @Override
    public boolean onScroll(final MotionEvent motionEvent1, final MotionEvent motionEvent2, final float distanceX, final float distanceY) {
        boolean result = false;

        if (motionEvent1 == null || motionEvent2 == null) {
            return result;
        }

        if (motionEvent1.getPointerCount() > 1 || motionEvent2.getPointerCount() > 1) {
            return result;
        }

        if (this.view.scaleDetector.isInProgress()) {
            return result;
        }

        // This is an exact float comparison, so only a scale of precisely 1.0 blocks panning.
        if (this.view.getScale() == 1.0f) {
            return result;
        }

        // GestureDetector reports distance as previous minus current position, so it is negated to
        // move the content with the finger.
        this.view.panBy(-distanceX, -distanceY);
        this.view.invalidate();

        result = super.onScroll(motionEvent1, motionEvent2, distanceX, distanceY);
        return result;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        return this.view.performClick() ? true : super.onSingleTapConfirmed(motionEvent);
    }
}
