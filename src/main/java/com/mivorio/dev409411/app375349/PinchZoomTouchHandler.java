/*
 * Turns raw touch events into pinch-zoom callbacks by driving a TwoFingerGestureDetector through
 * three states: idle, handled (two pointers down but too near the screen edge) and in progress.
 * When a second pointer goes down, the handler measures the screen minus the edge slop and either
 * starts scaling or enters the handled state. In the handled state, MOVE events recheck the edges
 * until both points are inside, and then scaling starts. While a gesture is in progress, MOVE
 * events call the detector's listener, a PinchZoomListener bound to this handler, which reports to
 * the inherited listener field. Pointer up or cancel resets the detector.
 */
package com.mivorio.dev409411.app375349;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

final class PinchZoomTouchHandler extends TouchHandler {
    private TwoFingerGestureDetector detector;

    public PinchZoomTouchHandler(Context context) {
        new DefaultScaleListener();
        // Binding the listener to this handler routes scale callbacks to this handler's listener
        // field, which must be non-null by the first scale event.
        detector = new TwoFingerGestureDetector(context, new PinchZoomListener(this));
    }

    @Override
    public final boolean isInProgress() {
        return detector.inProgress;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (detector.inProgress) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    detector.updateState(event);

                    // Frames where the pressure ratio drops to 0.67 or below are skipped; for
                    // example, pressure 0.5 after 1.0 gives 0.5 and no onScale call.
                    final float pressureLess = detector.pressureSum / detector.previousPressureSum;
                    if (pressureLess > 0.67f) {
                        // The stored event is replaced only when the listener consumes the scale.
                        // The old copy is recycled first because MotionEvent.obtain returns a
                        // pooled copy that has to be released.
                        if (detector.listener.onScale(detector)) {
                            detector.currentEvent.recycle();
                            detector.currentEvent = MotionEvent.obtain(event);
                        }
                        break;
                    }
                    break;
                // Only the pointer-up codes for pointer indices 0 and 1 end the gesture. The
                // detector state is updated first so that the final positions are read before the
                // reset.
                case MotionEvent.ACTION_POINTER_2_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    detector.updateState(event);
                    // Focus moves to the pointer that stays down: when pointer 1 goes up, pointer 0
                    // becomes the focus.
                    final int otherIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT != 0 ? 0 : 1;
                    detector.focusX = event.getX(otherIndex);
                    detector.focusY = event.getY(otherIndex);
                    detector.reset();
                    break;
                // A cancel drops the gesture without moving the focus.
                case MotionEvent.ACTION_CANCEL:
                    detector.reset();
                    break;
            }
        } else if ((action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_2_DOWN) && event.getPointerCount() >= 2) {
            // Second pointer down while idle: the usable area is the screen size minus edgeSlop on
            // each side. For example, width 1080 and slop 20 give lastX 1060, so x must lie in
            // 20..1060.
            DisplayMetrics metrics = detector.context.getResources().getDisplayMetrics();
            detector.lastX = metrics.widthPixels - detector.edgeSlop;
            detector.lastY = metrics.heightPixels - detector.edgeSlop;
            detector.reset();
            detector.currentEvent = MotionEvent.obtain(event);
            detector.timeDelta = 0;
            detector.updateState(event);
            float edgeSlop = detector.edgeSlop;
            float lastX = detector.lastX;
            float lastY = detector.lastY;
            // getRawX and getRawY give the first pointer's screen position, which is checked
            // alongside the focus computed by the detector.
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            float computeFocusX = TwoFingerGestureDetector.computeFocusX(event);
            float computeFocusY = TwoFingerGestureDetector.computeFocusY(event);
            boolean rawOutOfBounds = rawX < edgeSlop || rawY < edgeSlop || rawX > lastX || rawY > lastY;
            boolean focusOutOfBounds = computeFocusX < edgeSlop || computeFocusY < edgeSlop || computeFocusX > lastX || computeFocusY > lastY;
            // Both points outside gives no focus (-1, -1); only the raw point outside puts the
            // focus on pointer 1; only the computed focus outside puts it on pointer 0. Each of
            // these cases waits in the handled state instead of scaling.
            if (rawOutOfBounds && focusOutOfBounds) {
                detector.focusX = -1.0f;
                detector.focusY = -1.0f;
                detector.handled = true;
            } else if (rawOutOfBounds) {
                detector.focusX = event.getX(1);
                detector.focusY = event.getY(1);
                detector.handled = true;
            } else if (focusOutOfBounds) {
                detector.focusX = event.getX(0);
                detector.focusY = event.getY(0);
                detector.handled = true;
            } else {
                // Both points are inside the margins, so scaling starts with the next MOVE.
                detector.inProgress = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE && detector.handled) {
            // In the handled state the same edge test runs on every move, keeping the focus
            // updated until both points are inside.
            float edgeSlop = detector.edgeSlop;
            float lastX = detector.lastX;
            float lastY = detector.lastY;
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            float computeFocusX = TwoFingerGestureDetector.computeFocusX(event);
            float computeFocusY = TwoFingerGestureDetector.computeFocusY(event);
            boolean rawOutOfBounds = (rawX < edgeSlop) || (rawY < edgeSlop) || (rawX > lastX) || (rawY > lastY);
            boolean focusOutOfBounds = (computeFocusX < edgeSlop) || (computeFocusY < edgeSlop) || (computeFocusX > lastX) || (computeFocusY > lastY);
            if (rawOutOfBounds && focusOutOfBounds) {
                detector.focusX = -1.0f;
                detector.focusY = -1.0f;
            } else if (rawOutOfBounds) {
                detector.focusX = event.getX(1);
                detector.focusY = event.getY(1);
            } else if (focusOutOfBounds) {
                detector.focusX = event.getX(0);
                detector.focusY = event.getY(0);
            } else {
                // The detector moves from handled to in progress, so from now on MOVE events go to
                // the first branch.
                detector.handled = false;
                detector.inProgress = true;
            }
        } else if ((action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_2_UP) && detector.handled) {
            // While handled, a lifted pointer only moves the focus to the remaining pointer; the
            // detector is not reset, so handled stays set.
            int otherIndex = (MotionEvent.ACTION_POINTER_INDEX_MASK & action) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT != 0 ? 0 : 1;
            detector.focusX = event.getX(otherIndex);
            detector.focusY = event.getY(otherIndex);
        }
        // Every event is reported as consumed, whichever branch ran.
        return true;
    }
}
