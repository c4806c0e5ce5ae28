// Stand-in for the analytics library's dispatcher: it keeps the dispatch period; there is nothing to
// dispatch to.
package com.google.analytics.tracking.android;

public final class GAServiceManager {
    private static GAServiceManager instance;

    int dispatchPeriodSeconds;

    private GAServiceManager() {
    }

    public static synchronized GAServiceManager getInstance() {
        if (instance == null) {
            instance = new GAServiceManager();
        }
        return instance;
    }

    public void setDispatchPeriod(int dispatchPeriodSeconds) {
        this.dispatchPeriodSeconds = dispatchPeriodSeconds;
    }
}
