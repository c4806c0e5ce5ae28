package com.mivorio.dev409411.app375349;

import android.app.Activity;

final class ActivityStateUtils {
    /**
     * True while the activity is neither finishing nor destroyed.
     */
    static boolean isActivityAlive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
