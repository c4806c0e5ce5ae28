/*
 * Gives each thread its own SimpleDateFormat for each pattern and locale choice, because that
 * class keeps mutable state. Each thread's map sits behind a soft reference. The collector may
 * drop it under memory pressure, and the next call then builds a fresh map. Every format is set to
 * UTC, and a caller that changes the returned instance changes it for later callers on the same
 * thread.
 */
package com.mivorio.dev409411.app375349;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
    private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> formatCache = new SoftMapThreadLocal();

    public static SimpleDateFormat getDateFormat(final String pattern, final boolean useDevicesLocale) {
        final SoftReference<Map<String, SimpleDateFormat>> formatsCacheReference = formatCache.get();
        Map<String, SimpleDateFormat> formatsCache = formatsCacheReference.get();

        // The collector cleared the map, so a new one is made and stored for this thread.
        if (formatsCache == null) {
            formatsCache = new HashMap<String, SimpleDateFormat>();
            formatCache.set(new SoftReference<Map<String, SimpleDateFormat>>(formatsCache));
        }

        // The key is the pattern and the locale choice, so each locale keeps its own format.
        final String key = useDevicesLocale + " " + pattern;
        SimpleDateFormat format = formatsCache.get(key);
        if (format == null) {
            if (useDevicesLocale) {
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
                format = new SimpleDateFormat(pattern, Locale.US);
            }

            // Set once when the format is created, so every cached format uses UTC whatever its
            // locale.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            formatsCache.put(key, format);
        }

        return format;
    }
}
