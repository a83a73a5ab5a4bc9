/*
 * Text helpers: a blank-or-"null" test and HTML-to-plain-text conversion.
 */
package com.cyrevo.commonlibrary.util;

import android.text.Html;

public class StringUtil {
    public static boolean isEmpty(String s) {
        // The "null" check is case-sensitive and untrimmed, unlike Tools.isNull.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static String htmlToText(String html) {
        if (html == null) return "";
        return Html.fromHtml(html).toString().trim();
    }
}
