package com.mivorio.dev409411.app375349;

/**
 * Told of each step of a pinch: the relative scale and the focus point.
 */
interface ScaleChangeListener {
    boolean onScaleChanged(float scale, float focusX, float focusY);
}
