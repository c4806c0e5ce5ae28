/*
 * Single query that tells ShareEnabledProvider whether sharing is enabled.
 */
package com.mivorio.dev409411.app375349;

public abstract interface ShareEnabledCheck {
    public abstract boolean isEnabled();
}
