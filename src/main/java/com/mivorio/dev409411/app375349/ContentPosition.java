package com.mivorio.dev409411.app375349;

/**
 * Where a screen's content sits relative to its ads.
 */
public enum ContentPosition {
    NONE
}
