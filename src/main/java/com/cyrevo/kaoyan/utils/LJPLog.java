/*
 * Provides Log-style v, d, i, w and e entry points, each with and without a tag, so callers log
 * through one class. The bodies hold no code, so a call costs only the evaluation of its arguments
 * at the call site.
 */
package com.cyrevo.kaoyan.utils;

public final class LJPLog {

    private static final boolean release = true;
    private static final String TAG = "LJPLog";

    private static final String CLASS_METHOD_LINE_FORMAT = "%s.%s()_%s";

    // Logging is disabled: all methods are no-ops.

    public static void v(final String pMessage) {
    }

    public static void v(final String pTag, final String pMessage) {
    }

    public static void d(final String pMessage) {
    }

    public static void d(final String pTag, final String pMessage) {
    }

    public static void i(final String pMessage) {
    }

    public static void i(final String pTag, final String pMessage) {
    }

    public static void w(final String pMessage) {
    }

    public static void w(final String pTag, final String pMessage) {
    }

    public static void e(final String pMessage) {
    }

    public static void e(final String pTag, final String pMessage) {
    }

}
