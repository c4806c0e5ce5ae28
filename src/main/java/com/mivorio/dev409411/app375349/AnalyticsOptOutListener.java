package com.mivorio.dev409411.app375349;

import com.google.analytics.tracking.android.GoogleAnalytics;

/**
 * Passes opt-out changes on to the analytics settings.
 */
final class AnalyticsOptOutListener implements GoogleAnalytics.AppOptOutCallback {
    /**
     * The consumer of the opt-out changes.
     */
    final AnalyticsManager manager;

    /**
     * Initializes a new instance of the {@code AnalyticsOptOutListener} class.
     * @param manager The consumer of the opt-out changes.
     */
    AnalyticsOptOutListener(final AnalyticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void reportAppOptOut(final boolean optOut) {
        // The flag is inverted, so opting out disables analytics. This listener is only registered
        // once appContext has been set.
        AnalyticsDelegate.setAnalyticsEnabled(manager.appContext, !optOut);
    }
}
