/*
 * Passes each WebView download to BrowserLauncher.openUrl with its URL; the other download details
 * go unused.
 */
package com.mivorio.dev409411.app375349;

import android.content.ActivityNotFoundException;
import android.webkit.DownloadListener;

/**
 * Hands a download to an app that views its URL.
 */
final class Website221435DownloadListener implements DownloadListener {
    final Website221435 activity;

    Website221435DownloadListener(Website221435 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // An ActivityNotFoundException is swallowed, and then nothing happens.
            BrowserLauncher.openUrl(activity, url);
        } catch (ActivityNotFoundException ignore) {
        }
    }
}
