/*
 * Holds two static int flags that start at 0; isEnabled always returns false.
 */
package com.mivorio.dev409411.app375349;

public final class AdFlags {
    public static int flagOne;
    public static int flagTwo;
    static {
        flagOne = 0;
        flagTwo = 0;
    }

    public static boolean isEnabled() {
        return false;
    }
}
