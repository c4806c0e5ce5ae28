// Stand-in for the analytics library's entry point (nothing is sent anywhere): one instance, its
// trackers, the opt-out callback and the app's opt-out.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class GoogleAnalytics {
    /** Told the app's opt-out. */
    public interface AppOptOutCallback {
        void reportAppOptOut(boolean optOut);
    }

    private static GoogleAnalytics instance;

    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
    private AppOptOutCallback callback;
    private boolean optOut;

    private GoogleAnalytics() {
    }

    /** The one instance. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The tracker for that property id. */
    public synchronized Tracker getTracker(String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public void requestAppOptOut(AppOptOutCallback callback) {
        this.callback = callback;
    }

    /** Keeps the opt-out and tells the callback. */
    public void setAppOptOut(boolean optOut) {
        this.optOut = optOut;
        if (callback != null) {
            callback.reportAppOptOut(optOut);
        }
    }
}
