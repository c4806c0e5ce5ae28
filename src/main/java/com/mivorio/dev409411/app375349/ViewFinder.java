/*
 * Looks up a view by id under a parent, using findViewById.
 */
package com.mivorio.dev409411.app375349;

import android.view.View;

final class ViewFinder {
    static View findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
