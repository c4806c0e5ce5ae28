/*
 * When an activity is created, shows dialog 0 if the default preferences do not yet hold
 * first_start_done.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the app dialog on the app's first start only.
 */
final class Startup {
    static final String FIRST_START_DONE = "first_start_done";

    static void onActivityCreated(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!preferences.getBoolean(FIRST_START_DONE, false)) {
            activity.showDialog(0);
            // Saved with apply after showDialog, so every later start skips the dialog.
            preferences.edit().putBoolean(FIRST_START_DONE, true).apply();
        }
    }
}
