/*
 * Holds the one AnalyticsManager, built when this class first loads.
 */
package com.mivorio.dev409411.app375349;

final class AnalyticsHolder {
    public static final AnalyticsManager instance = new AnalyticsManager();
}
