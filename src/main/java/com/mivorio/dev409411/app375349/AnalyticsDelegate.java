package com.mivorio.dev409411.app375349;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the user's analytics choice in the default SharedPreferences.
 */
final class AnalyticsDelegate {
    static final String ANALYTICS_ENABLED = "analytics_enabled";

    static void setAnalyticsEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(ANALYTICS_ENABLED, enabled).apply();
    }
}
