package com.mivorio.dev409411.app375349;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class BrowserLauncher {
    /**
     * Opens the URL in the app that views it; ActivityNotFoundException reaches the caller.
     */
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Hands tel:, mailto:, geo: and market: links to the app that takes them and returns true;
     * returns false for other links, and for one that no app takes, so the WebView loads it itself
     * (as in LinkWebViewClient).
     */
    static boolean openAppLink(Context context, String url) {
        String action = null;
        if (url.startsWith("tel:")) {
            action = Intent.ACTION_DIAL;
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market:")) {
            action = Intent.ACTION_VIEW;
        }
        if (action == null) {
            return false;
        }
        try {
            context.startActivity(new Intent(action, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
