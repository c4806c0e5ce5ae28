package com.mivorio.dev409411.app375349;

import android.content.Context;

/**
 * Provides an array of class names.
 */
public interface ClassNamesProvider {
    /**
     * Implementations receive a Context on every call instead of holding one.
     */
    String[] getClassNamesArray(Context ctx);
}
