package com.mivorio.dev409411.app375349;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the menu's progress view while a page of the screen loads.
 */
final class Website221435ChromeClient extends WebChromeClient {
    final Website221435 activity;

    Website221435ChromeClient(Website221435 activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // The flag lets onCreateOptionsMenu show the progress view when the menu comes later.
        activity.showProgressOnMenu = progress < 100;
        if (activity.showProgressOnMenu) {
            activity.showProgress();
        } else {
            activity.hideProgress();
        }
    }
}
