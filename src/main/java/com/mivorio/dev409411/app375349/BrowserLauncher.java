package com.mivorio.dev409411.app375349;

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
}
