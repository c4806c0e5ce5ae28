/*
 * create builds the dialog with an empty message, and prepare fills the message from the installed
 * package's versionName, so the text is rebuilt each time prepare runs on the dialog.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app dialog (dialog 0 of the screens): the app's name, a message with its version, OK.
 */
final class AppDialog {

    static Dialog create(Activity activity) {
        // The empty message gives the dialog a message area for prepare to fill later.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    static void prepare(Dialog dialog) {
        Context context = dialog.getContext();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unreadable package puts an empty version into the message.
            versionName = "";
        }
        ((AlertDialog) dialog).setMessage(context.getString(R.string.app_dialog_message, versionName));
    }
}
