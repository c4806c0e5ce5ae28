/*
 * Receives a View through onViewReady.
 */
package com.mivorio.dev409411.app375349;

import android.view.View;

public interface ViewCallback {
    public void onViewReady(View view);
}
