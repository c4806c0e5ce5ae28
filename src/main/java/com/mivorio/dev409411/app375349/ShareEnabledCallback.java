package com.mivorio.dev409411.app375349;

/**
 * Tells the share provider whether sharing is on.
 */
interface ShareEnabledCallback {
    boolean isShareEnabled();
}
