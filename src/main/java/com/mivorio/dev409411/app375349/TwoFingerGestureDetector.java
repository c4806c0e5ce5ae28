/*
 * Holds the geometry of a two-finger gesture between a stored event and a new one. updateState
 * copies the new event into previousEvent. It then compares the new event's first two pointers
 * with those of currentEvent to get spans, the midpoint focus, elapsed time and pressure sums.
 * currentEvent must already be set, and both events must carry at least two pointers. Span lengths
 * are computed on first read and cached until the next updateState. reset recycles the held events
 * and clears the flags.
 */
package com.mivorio.dev409411.app375349;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {
    float focusX;
    float focusY;
    long timeDelta;
    boolean inProgress;
    boolean handled;
    float pressureSum;
    float previousPressureSum;
    MotionEvent currentEvent;
    float previousSpan;
    float lastX;
    float lastY;

    private MotionEvent previousEvent;
    private float deltaX;
    private float deltaY;
    private float previousSpanLength;
    private float spanX;
    private float spanY;
    private float spanLength;
    Context context;
    ScaleListener listener;
    float edgeSlop;

    public TwoFingerGestureDetector(final Context context, final ScaleListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);

        this.context = context;
        this.listener = listener;

        // Edge margin in pixels, scaled for screen density, taken from the device's
        // ViewConfiguration.
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * Raw X minus pointer 0's local X gives the view's on-screen offset. Adding pointer 1's local
     * X puts pointer 1 in screen coordinates, for example 300 - 100 + 180 = 380.
     */
    static float computeFocusX(final MotionEvent event) {
        return event.getRawX() - event.getX() + event.getX(1);
    }

    static float computeFocusY(final MotionEvent event) {
        return event.getRawY() - event.getY() + event.getY(1);
    }

    /**
     * Recycled events go back to the pool and must not be used again; nulling the fields makes a
     * second reset harmless.
     */
    final void reset() {
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        handled = false;
        inProgress = false;
    }

    public final float getCurrentSpan() {
        // -1 marks the length as not yet computed. Spans of 3 and 4 give 5, which is kept until
        // updateState sets -1 again.
        if (spanLength == -1) {
            final float x = spanX;
            final float y = spanY;
            spanLength = (float) Math.sqrt((x * x) + (y * y));
        }
        return spanLength;
    }

    /**
     * The same lazy length, computed from deltaX and deltaY, which hold the offset between
     * currentEvent's two pointers.
     */
    public final float getPreviousSpan() {
        if (previousSpanLength == -1) {
            final float x = deltaX;
            final float y = deltaY;
            previousSpanLength = (float) Math.sqrt((x * x) + (y * y));
        }
        return previousSpanLength;
    }

    final void updateState(final MotionEvent event) {
        // The old copy is recycled before it is replaced so that it goes back to the pool.
        if (previousEvent != null) {
            previousEvent.recycle();
        }

        // A copy is kept because the framework reuses the original event after dispatch.
        this.previousEvent = MotionEvent.obtain(event);
        this.spanLength = -1;
        this.previousSpanLength = -1;
        this.previousSpan = -1;
        final MotionEvent cur = this.currentEvent;
        final float px0 = cur.getX(0);
        final float py0 = cur.getY(0);
        final float px1 = cur.getX(1);
        final float py1 = cur.getY(1);
        final float cx0 = event.getX(0);
        final float cy0 = event.getY(0);
        final float cx1 = event.getX(1);
        final float cy1 = event.getY(1);
        final float spanX = cx1 - cx0;
        final float spanY = cy1 - cy0;

        this.deltaX = px1 - px0;
        this.deltaY = py1 - py0;
        this.spanX = spanX;
        this.spanY = spanY;
        // Focus is the midpoint of the two new pointers; x values of 10 and 30 give 20.
        this.focusX = cx0 + spanX * 0.5f;
        this.focusY = cy0 + spanY * 0.5f;
        this.timeDelta = event.getEventTime() - cur.getEventTime();
        this.pressureSum = event.getPressure(0) + event.getPressure(1);
        this.previousPressureSum = cur.getPressure(0) + cur.getPressure(1);
    }
}
