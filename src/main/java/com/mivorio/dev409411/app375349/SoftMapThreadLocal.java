/*
 * Supplies each thread's first value for DateFormatCache, a soft reference to an empty map. Its
 * referent can still be cleared later, so callers check it for null.
 */
package com.mivorio.dev409411.app375349;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

final class SoftMapThreadLocal extends ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> {
    @Override
    protected SoftReference<Map<String, SimpleDateFormat>> initialValue() {
        return new SoftReference<Map<String, SimpleDateFormat>>(new HashMap<String, SimpleDateFormat>());
    }
}
