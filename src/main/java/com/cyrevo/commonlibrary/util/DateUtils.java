/*
 * Formats epoch timestamps as text with SimpleDateFormat in the default locale. Input may be in
 * seconds or milliseconds, as a Long or as a string that may carry a "/Date(" prefix; null input
 * gives an empty string.
 */
package com.cyrevo.commonlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {
    private static final DateUtils INSTANCE = new DateUtils();

    public static DateUtils getInstance() {
        return INSTANCE;
    }

    public String getDate(Long time) {
        return getDate(time, "yyyy-MM-dd HH:mm");
    }

    public String getDate(Long time, String pattern) {
        if (time == null) return "";
        // Values below 100000000000 are read as seconds: 1234567890 becomes 1234567890000 ms,
        // while a 13-digit value passes unchanged.
        long ms = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    public String getDate(String time, String pattern) {
        if (time == null) return "";
        // Matches an optional "/" and "Date(" followed by nine or more digits; a string without
        // that lead is returned as given.
        Matcher m = Pattern.compile("^/?(?:Date\\()?(\\d{9,})").matcher(time.trim());
        return m.find() ? getDate(Long.parseLong(m.group(1)), pattern) : time;
    }
}
