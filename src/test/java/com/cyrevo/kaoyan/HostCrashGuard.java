/*
 * Puts a reporting default handler for uncaught exceptions in place as each test starts and ends,
 * so an error on any thread between tests prints one line instead of reaching a handler that ends
 * the shared process.
 */
package com.cyrevo.kaoyan;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener: the app's crash reporter (Bugly) makes itself the JVM-wide handler of uncaught
 * exceptions and ends the process, as on a device; under Robolectric all tests share that process.
 * Between tests the plain handler is put back, so an earlier test's late answer that fails while the
 * next test sets up is reported instead of ending the whole run.
 */
public class HostCrashGuard extends RunListener {
    /**
     * Prints only the thread name and the error's string form, with no stack trace.
     */
    private static final Thread.UncaughtExceptionHandler REPORT =
            (thread, error) -> System.err.println("uncaught in " + thread.getName() + ": " + error);

    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(REPORT);
    }

    @Override
    public void testFinished(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(REPORT);
    }
}
