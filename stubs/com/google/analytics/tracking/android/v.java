// Stand-in for the analytics library's dispatcher, under the name the app calls: it keeps the
// dispatch period; there is nothing to dispatch to.
package com.google.analytics.tracking.android;

public final class v {
    private static v instance;

    int dispatchPeriodSeconds;

    private v() {
    }

    public static synchronized v a() {
        if (instance == null) {
            instance = new v();
        }
        return instance;
    }

    public void a(int dispatchPeriodSeconds) {
        this.dispatchPeriodSeconds = dispatchPeriodSeconds;
    }
}
