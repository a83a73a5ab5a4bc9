/*
 * Prints log messages to Android logcat, each prefixed with the simple class name, method name and
 * line number of the code that called it, read from the current thread's stack trace. Every method
 * pairs a level (v, d, i, w, e) with either the fixed tag LJLog or a tag the caller passes, and
 * every one first checks the shared static release flag. While that flag is true, which is its
 * starting value, each call returns at once, before any stack walk or formatting, so nothing is
 * logged until some code sets it to false.
 */
package com.galverel.base;

import android.util.Log;

/**
 * 打印日志
 */
public final class LJLog {

    /**
     * Public and static, so one assignment anywhere switches logging on or off for every caller in
     * the process.
     */
    public static boolean release = true;

    private static final String TAG = "LJLog";
    /**
     * Filled with class name, method name and line number in that order, then joined to the
     * message by "->", so MainActivity, onCreate and 42 give MainActivity.onCreate()_42->msg.
     */
    private static final String CLASS_METHOD_LINE_FORMAT = "%s.%s()_%s";

    public static void v(String msg) {
        // Checked before the stack is read, so a disabled logger costs only this branch; the
        // message string is still built by the caller.
        if (release) {
            return;
        }
        // Index 3 counts past the frames of the stack-trace call and of this method to reach the
        // code that called it; the index is fixed, so calling this through another helper method
        // reports that helper instead of its caller.
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = targetStackTraceElement.getClassName();
        // Keeps only the text after the last dot, so com.example.ui.MainActivity becomes
        // MainActivity; a class with no package has no dot, lastIndexOf gives -1 and the whole
        // name is kept, and a nested class keeps its Outer$Inner form.
        className = className.substring(className.lastIndexOf(".") + 1);
        String targetClassName = className;
        String targetMethodName = targetStackTraceElement.getMethodName();
        // Can be negative when the frame carries no line information, and is then printed as that
        // negative number.
        int targetLineNumber = targetStackTraceElement.getLineNumber();
        String base = String.format(CLASS_METHOD_LINE_FORMAT, targetClassName, targetMethodName, String.valueOf(targetLineNumber));
        Log.v(TAG, base + "->" + msg);
    }

    /**
     * Builds the same prefix as the one-argument form but sends it under the given tag instead of
     * LJLog.
     */
    public static void v(String tag, String msg) {
        if (release) {
            return;
        }
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = targetStackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String targetClassName = className;
        String targetMethodName = targetStackTraceElement.getMethodName();
        int targetLineNumber = targetStackTraceElement.getLineNumber();
        String base = String.format(CLASS_METHOD_LINE_FORMAT, targetClassName, targetMethodName, String.valueOf(targetLineNumber));
        Log.v(tag, base + "->" + msg);
    }

    public static void d(String msg) {
        if (release) {
            return;
        }
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = targetStackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String targetClassName = className;
        String targetMethodName = targetStackTraceElement.getMethodName();
        int targetLineNumber = targetStackTraceElement.getLineNumber();
        String base = String.format(CLASS_METHOD_LINE_FORMAT, targetClassName, targetMethodName, String.valueOf(targetLineNumber));
        Log.d(TAG, base + "->" + msg);
    }

    public static void d(String tag, String msg) {
        if (release) {
            return;
        }
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = targetStackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String targetClassName = className;
        String targetMethodName = targetStackTraceElement.getMethodName();
        int targetLineNumber = targetStackTraceElement.getLineNumber();
        String base = String.format(CLASS_METHOD_LINE_FORMAT, targetClassName, targetMethodName, String.valueOf(targetLineNumber));
        Log.d(tag, base + "->" + msg);
    }

    public static void i(String msg) {
        if (release) {
            return;
        }
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = targetStackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String targetClassName = className;
        String targetMethodName = targetStackTraceElement.getMethodName();
        int targetLineNumber = targetStackTraceElement.getLineNumber();
        String base = String.format(CLASS_METHOD_LINE_FORMAT, targetClassName, targetMethodName, String.valueOf(targetLineNumber));
        Log.i(TAG, base + "->" + msg);
    }

    public static void i(String tag, String msg) {
        if (release) {
            return;
        }
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = targetStackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String targetClassName = className;
        String targetMethodName = targetStackTraceElement.getMethodName();
        int targetLineNumber = targetStackTraceElement.getLineNumber();
        String base = String.format(CLASS_METHOD_LINE_FORMAT, targetClassName, targetMethodName, String.valueOf(targetLineNumber));
        Log.i(tag, base + "->" + msg);
    }

    public static void w(String msg) {
        if (release) {
            return;
        }
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = targetStackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String targetClassName = className;
        String targetMethodName = targetStackTraceElement.getMethodName();
        int targetLineNumber = targetStackTraceElement.getLineNumber();
        String base = String.format(CLASS_METHOD_LINE_FORMAT, targetClassName, targetMethodName, String.valueOf(targetLineNumber));
        Log.w(TAG, base + "->" + msg);
    }

    public static void w(String tag, String msg) {
        if (release) {
            return;
        }
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = targetStackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String targetClassName = className;
        String targetMethodName = targetStackTraceElement.getMethodName();
        int targetLineNumber = targetStackTraceElement.getLineNumber();
        String base = String.format(CLASS_METHOD_LINE_FORMAT, targetClassName, targetMethodName, String.valueOf(targetLineNumber));
        Log.w(tag, base + "->" + msg);
    }

    /**
     * Error level under the fixed tag; the stack lookup is the same as in the other levels, so the
     * same index rule applies.
     */
    public static void e(String msg) {
        if (release) {
            return;
        }
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = targetStackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String targetClassName = className;
        String targetMethodName = targetStackTraceElement.getMethodName();
        int targetLineNumber = targetStackTraceElement.getLineNumber();
        String base = String.format(CLASS_METHOD_LINE_FORMAT, targetClassName, targetMethodName, String.valueOf(targetLineNumber));
        Log.e(TAG, base + "->" + msg);
    }

    public static void e(String tag, String msg) {
        if (release) {
            return;
        }
        StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[3];
        String className = targetStackTraceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String targetClassName = className;
        String targetMethodName = targetStackTraceElement.getMethodName();
        int targetLineNumber = targetStackTraceElement.getLineNumber();
        String base = String.format(CLASS_METHOD_LINE_FORMAT, targetClassName, targetMethodName, String.valueOf(targetLineNumber));
        Log.e(tag, base + "->" + msg);
    }

}
