/*
 * Base class for touch handlers; subclasses report scale changes through the listener field.
 */
package com.mivorio.dev409411.app375349;

import android.view.MotionEvent;

public abstract class TouchHandler {
    ScaleChangeListener listener;

    public abstract boolean isInProgress();
    public abstract boolean onTouchEvent(MotionEvent event);
}
