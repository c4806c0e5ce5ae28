package com.mivorio.dev409411.app375349;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A zoomable image: pinch to zoom, double tap for the next zoom step, drag and fling to pan.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    final TouchHandler scaleDetector;
    final GestureDetector gestureDetector;
    /** The zoom the user asked for, within 0.9 and the maximum. */
    float scaleFactor = 1f;
    /** True from the first pinch step until the fingers are lifted. */
    boolean scaling;
    /** 1 after a pinch step. */
    int gestureState;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new PinchZoomTouchHandler(context);
        scaleDetector.listener = new ZoomScaleListener(this);
        gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts at the fitted zoom, and so does the next pinch.
        scaleFactor = 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            scaling = false;
            gestureState = 0;
        }
        return true;
    }

    /**
     * The next zoom step after the current scale: twice it, or back to the fitted image past the
     * maximum.
     */
    float getDoubleTapScale(float scale, float maxZoom) {
        return scale * 2f > maxZoom ? 1f : scale * 2f;
    }

    void animateZoomTo(float scale, float centerX, float centerY, float durationMs) {
        float startZoom = getScale();
        float zoomDelta = (scale - startZoom) / durationMs;
        handler.post(new ZoomAnimation(this, durationMs, System.currentTimeMillis(), startZoom, zoomDelta, centerX, centerY));
    }

    /** Glides the image by that distance, then settles it within bounds. */
    void fling(float distanceX, float distanceY) {
        handler.post(new CenterAnimation(this, System.currentTimeMillis(), distanceX, distanceY));
    }

    /** A hook for a long press outside a pinch; the long click itself is already performed. */
    static void onLongPressed() {
    }
}
