package com.mivorio.dev409411.app375349;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Handles all analytics-related tasks for the application.
 *
 * Call {@link #getInstance()} to get the singleton instance and call {@link #initialize(Context)} before
 * tracking anything. The other methods can safely be called before {@code initialize} is called.
 */
public final class AnalyticsManager {
    /**
     * Enable/disable analytic tracking.
     */
    private static boolean trackingEnabled = false;

    /**
     * Prevent analytic requests from being made.
     */
    private static boolean suppressed = true;

    /**
     * Package-private so AnalyticsOptOutListener can read it. Only ever set to the application
     * context, never to an Activity.
     */
    Context appContext;

    private GoogleAnalytics analytics;
    private Tracker tracker;

    // Making this a singleton class
    AnalyticsManager() {}

    /**
     * The instance is held by AnalyticsHolder, so it is created once, when the JVM first loads
     * that class.
     */
    public static AnalyticsManager getInstance() {
        return AnalyticsHolder.instance;
    }

    /**
     * Can be used to find out if analytics are currently suppressed.
     * @return true if analytic tracking is not possible.
     */
    public static boolean isSuppressed() {
        return suppressed;
    }

    /**
     * Initializes the GoogleAnalytics instance. You should call this method in the application
     * creation step.
     * @param context A valid Context. Preferably the application context.
     */
    public final void initialize(final Context context) {
        // Read before appContext is assigned below, so the listener and exception handler are
        // installed only on the first call that ends with a tracker.
        final boolean firstTime = appContext == null;
        if (context != null && trackingEnabled) {
            // The application context outlives any Activity, so keeping it here does not keep an
            // Activity alive.
            appContext = context.getApplicationContext();
            analytics = GoogleAnalytics.getInstance(context);
            tracker = analytics.getTracker("UA-00000000-0");

            tracker.setAnonymizeIp(true);
            tracker.setAppVersion("4.0.11");
        }
        if (firstTime && tracker != null) {
            setOptOutListener(new AnalyticsOptOutListener(this));
            GAServiceManager.getInstance().setDispatchPeriod(300);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(tracker,
                    GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), appContext));
        }
    }

    public final void setOptOutListener(final GoogleAnalytics.AppOptOutCallback optOutListener) {
        if (analytics != null) {
            analytics.requestAppOptOut(optOutListener);
        }
    }

    public final void trackScreen(final String screenName) {
        // Screens are dropped while suppressed, while tracking is disabled, or before initialize
        // has created a tracker.
        if (!suppressed && tracker != null && trackingEnabled) {
            tracker.sendView(screenName);
        }
    }

    public final void trackEvent(final String category, final String action, final String label, final Long value) {
        // Unlike trackScreen, this does not check suppressed. A null label is replaced by the
        // package name.
        if (tracker != null && trackingEnabled) {
            final String eventLabel = label == null ? "com.mivorio.dev409411.app375349" : label;
            tracker.sendEvent(category, action, eventLabel, value);
        }
    }

    /**
     * Has no effect until initialize has created the analytics instance.
     */
    public final void setOptOut(boolean optOut) {
        if (analytics != null) {
            analytics.setAppOptOut(optOut);
        }
    }

    /**
     * Send a test event request iff analytics are not suppressed.
     */
    public final void sendTestEvent() {
        if (!suppressed) {
            trackEvent("", "", "", 0L);
        }
    }
}
