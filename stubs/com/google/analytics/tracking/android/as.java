// Stand-in for the analytics library's opt-out listener, under the name the app calls.
package com.google.analytics.tracking.android;

public interface as {
    void a(boolean optOut);
}
