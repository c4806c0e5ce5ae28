/*
 * Static hooks a screen calls around its lifecycle, each forwarding to the AnalyticsManager
 * singleton.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;

/**
 * A screen's analytics session, passed on to AnalyticsManager.
 */
final class SessionTracker {

    static void init(Activity activity) {
        AnalyticsManager.getInstance().initialize(activity.getApplicationContext());
    }

    static void startSession(Activity activity, String screenName) {
        AnalyticsManager.getInstance().trackScreen(screenName);
    }

    static void endSession(Activity activity) {
        // The event's label is the activity's simple class name, and its value is null.
        AnalyticsManager.getInstance().trackEvent("session", "end", activity.getClass().getSimpleName(), null);
    }
}
