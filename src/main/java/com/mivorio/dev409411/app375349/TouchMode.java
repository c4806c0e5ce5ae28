/*
 * Touch modes: center, move, zoom, layout and reset.
 */
package com.mivorio.dev409411.app375349;

public enum TouchMode {
    Center, Move, Zoom, Layout, Reset
}
