// Stand-in for the analytics library's crash reporter: it records the crash on the tracker and hands
// on to the handler that was there before.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previous;

    public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.sendEvent("exception", thread.getName(), String.valueOf(throwable), null);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
