// Stand-in for the analytics library's entry point, under the name the app calls (nothing is sent
// anywhere): one instance, its trackers, the dispatch listener and the app's opt-out.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ap {
    private static ap instance;

    private final Map<String, bn> trackers = new HashMap<String, bn>();
    private as listener;
    private boolean optOut;

    private ap() {
    }

    /** The one instance. */
    public static synchronized ap a(Context context) {
        if (instance == null) {
            instance = new ap();
        }
        return instance;
    }

    /** The tracker for that property id. */
    public synchronized bn a(String trackingId) {
        bn tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new bn(trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public void a(as dispatchListener) {
        listener = dispatchListener;
    }

    /** Keeps the opt-out and tells the listener. */
    public void b(boolean optOut) {
        this.optOut = optOut;
        if (listener != null) {
            listener.a(optOut);
        }
    }
}
