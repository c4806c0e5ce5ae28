/*
 * Keeps the activity's pendingLoad true from each page's start to its finish, and lets
 * BrowserLauncher.openAppLink decide for each URL whether it leaves the WebView.
 */
package com.mivorio.dev409411.app375349;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tracks page loads and hands phone, mail, map and store links to other apps.
 */
final class Website221435WebClient extends WebViewClient {
    final Website221435 activity;

    Website221435WebClient(Website221435 activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.pendingLoad = true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.pendingLoad = false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True stops the WebView from loading the URL; false loads it in place.
        return BrowserLauncher.openAppLink(activity, url);
    }
}
