// Stand-in for the analytics library's crash reporter, under the name the app calls: it records the
// crash on the tracker and hands on to the handler that was there before.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class s implements Thread.UncaughtExceptionHandler {
    private final bn tracker;
    private final Thread.UncaughtExceptionHandler previous;

    public s(bn tracker, v dispatcher, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.a("exception", thread.getName(), String.valueOf(throwable), null);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
