// Stand-in for the analytics library's tracker, under the name the app calls: it keeps its hits in
// memory, and nothing is sent anywhere.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public final class bn {
    final String trackingId;
    final List<String> hits = new ArrayList<String>();
    boolean anonymizeIp;
    String appVersion;

    bn(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(boolean anonymizeIp) {
        this.anonymizeIp = anonymizeIp;
    }

    public void b(String appVersion) {
        this.appVersion = appVersion;
    }

    /** A screen view. */
    public synchronized void c(String screenName) {
        hits.add("screen:" + screenName);
    }

    /** An event. */
    public synchronized void a(String category, String action, String label, Long value) {
        hits.add("event:" + category + "/" + action + "/" + label + "/" + value);
    }
}
