package com.mivorio.dev409411.app375349;

/**
 * Declares no methods. Implementing it only tags the type.
 */
public interface Marker {
    /* Marker interface */
}
