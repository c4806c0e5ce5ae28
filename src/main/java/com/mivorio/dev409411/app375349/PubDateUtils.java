package com.mivorio.dev409411.app375349;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Reads the dates of feeds and shows them relative to now.
 */
final class PubDateUtils {
    /** The form stored in the database: UTC, so that it sorts as text. */
    static final String STORED_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private static final String[] FORMATS = {
            STORED_FORMAT,
            "EEE, dd MMM yyyy HH:mm:ss Z",   // RFC 822, as in RSS 2.0
            "dd MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",  // ISO 8601, as in Atom
            "yyyy-MM-dd'T'HH:mm:ssXXX",
    };

    /**
     * The date in any of the known forms, or null when none reads it.
     */
    static Date parse(String text) {
        String trimmed = text.trim();
        for (String pattern : FORMATS) {
            try {
                return DateFormatCache.getDateFormat(pattern, false).parse(trimmed);
            } catch (ParseException ignore) {
            }
        }
        return null;
    }

    static String format(Date date) {
        return DateFormatCache.getDateFormat(STORED_FORMAT, false).format(date);
    }

    static String formatRelative(Date date, Date now) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
