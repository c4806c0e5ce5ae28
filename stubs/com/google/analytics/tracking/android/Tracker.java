// Stand-in for the analytics library's tracker: it keeps its hits in memory, and nothing is sent
// anywhere.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public final class Tracker {
    final String trackingId;
    final List<String> hits = new ArrayList<String>();
    boolean anonymizeIp;
    String appVersion;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setAnonymizeIp(boolean anonymizeIp) {
        this.anonymizeIp = anonymizeIp;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /** A screen view. */
    public synchronized void sendView(String screenName) {
        hits.add("screen:" + screenName);
    }

    /** An event. */
    public synchronized void sendEvent(String category, String action, String label, Long value) {
        hits.add("event:" + category + "/" + action + "/" + label + "/" + value);
    }
}
