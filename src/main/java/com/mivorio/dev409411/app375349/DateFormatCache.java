package com.mivorio.dev409411.app375349;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Keeps one map per thread, because SimpleDateFormat must not be shared across threads.
 */
final class DateFormatCache {
    private static final ThreadLocal formatCache = new SoftMapThreadLocal();

    public static SimpleDateFormat getDateFormat(final String pattern, final boolean useDevicesLocale) {
        final SoftReference formatsCacheReference = (SoftReference) formatCache.get();
        Map formatsCache = (Map) formatsCacheReference.get();

        // The soft reference may have been cleared under memory pressure. In that case, a new map
        // is built and stored.
        if (formatsCache == null) {
            formatsCache = new HashMap();
            formatCache.set(new SoftReference(formatsCache));
        }

        // The key is the pattern alone, so the locale chosen by the first call for a pattern is
        // kept for later calls on this thread.
        SimpleDateFormat format = (SimpleDateFormat) formatsCache.get(pattern);
        if (format == null) {
            if (useDevicesLocale) {
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
                format = new SimpleDateFormat(pattern, Locale.US);
            }

            // Every cached format uses UTC, whichever locale is chosen.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            formatsCache.put(pattern, format);
        }

        return format;
    }
}
