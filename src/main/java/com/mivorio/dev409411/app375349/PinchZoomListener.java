/*
 * Scale callback that turns the detector's span change into a factor and passes it, with the focus
 * point, to the owning handler's ScaleChangeListener.
 */
package com.mivorio.dev409411.app375349;

final class PinchZoomListener extends DefaultScaleListener {
    final PinchZoomTouchHandler handler;

    PinchZoomListener(PinchZoomTouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onScale(TwoFingerGestureDetector detector) {
        ScaleChangeListener listener = handler.listener;
        // -1 marks the factor as not yet computed; for example, current span 300 over previous
        // span 200 gives 1.5. Once set, the factor is reused for later callbacks until the field
        // is -1 again.
        if (detector.previousSpan == -1.0f) {
            detector.previousSpan = detector.getCurrentSpan() / detector.getPreviousSpan();
        }
        return listener.onScaleChanged(detector.previousSpan, detector.focusX, detector.focusY);
    }
}
