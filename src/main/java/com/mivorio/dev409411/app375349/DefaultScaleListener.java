/*
 * A ScaleListener that accepts every scale event by returning true.
 */
package com.mivorio.dev409411.app375349;

public class DefaultScaleListener implements ScaleListener {
    @Override
    public boolean onScale(final TwoFingerGestureDetector detector) {
        return true;
    }
}
