package com.mivorio.dev409411.app375349;

/**
 * Where a banner sits, and so which way it slides out.
 */
public enum BannerPosition {
    DOWN, UP
}
