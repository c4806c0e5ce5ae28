/*
 * When run, shows the stored message as a short Toast with the RssService as its Context;
 * Toast.makeText needs a thread with a Looper.
 */
package com.mivorio.dev409411.app375349;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService service;
    String message;

    public ToastRunnable(RssService service, String message) {
        this.service = service;
        this.message= message;
    }

    @Override
    public final void run() {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }
}
