package com.mivorio.dev409411.app375349;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tracks page loads and hands phone, mail, map and store links to other apps.
 */
final class Website221430WebClient extends WebViewClient {
    final Website221430 activity;

    Website221430WebClient(Website221430 activity, byte unused) {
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
        String action = null;
        if (url.startsWith("tel:")) {
            action = Intent.ACTION_DIAL;
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market:")) {
            action = Intent.ACTION_VIEW;
        }
        if (action == null) {
            return false;
        }
        // As in LinkWebViewClient, a link that no app takes is loaded by the WebView itself.
        try {
            activity.startActivity(new Intent(action, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
