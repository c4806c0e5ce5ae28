/*
 * Gets scale events from a TwoFingerGestureDetector and returns a boolean.
 */
package com.mivorio.dev409411.app375349;

public interface ScaleListener {
    public boolean onScale(TwoFingerGestureDetector detector);
}
