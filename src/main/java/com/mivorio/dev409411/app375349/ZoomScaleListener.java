/*
 * Applies each pinch step to an ImageViewTouch. It multiplies the stored scaleFactor by the step,
 * keeps the result between 0.9 and the maximum zoom, and zooms about the focus point; for example,
 * 1.5 × 1.2 = 1.8.
 */
package com.mivorio.dev409411.app375349;

final class ZoomScaleListener implements ScaleChangeListener {
    final ImageViewTouch view;

    ZoomScaleListener(final ImageViewTouch view) {
        this.view = view;
    }

    @Override
    public boolean onScaleChanged(final float scale, final float focusX, final float focusY) {
        // Set so that the gesture listener ignores long presses during the pinch.
        this.view.scaling = true;
        final float prevScale = this.view.scaleFactor;
        final float targetScale = prevScale * scale;
        final float actualScale = Math.min(this.view.getMaxZoom(), Math.max(targetScale, 0.9f));

        this.view.zoomTo(actualScale, focusX, focusY);
        this.view.scaleFactor = Math.min(this.view.getMaxZoom(), Math.max(actualScale, 0.9f));
        this.view.gestureState = 1;
        this.view.invalidate();
        return true;
    }
}
