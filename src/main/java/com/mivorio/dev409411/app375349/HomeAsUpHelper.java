/*
 * Answers once per instance: true for any mode other than "none", and true for "none" only when
 * ActionBarHelper.getParentIntent finds a parent intent for the activity.
 */
package com.mivorio.dev409411.app375349;

import android.app.Activity;

public final class HomeAsUpHelper {

    private boolean cached;
    private boolean initialized;

    public HomeAsUpHelper()
    {
    }

    // Computed once; later calls return the cached result.
    public final boolean isEnabled(Activity activity, String mode)
    {
        if(!initialized)
        {
            // A null mode does not equal "none", so it gives true.
            cached = !"none".equals(mode);
            if(!cached && ActionBarHelper.getParentIntent(activity) != null)
                cached = true;
            initialized = true;
        }
        return cached;
    }
}
