/*
 * Records an uncaught exception's message and stack trace in the activity log cache. It then
 * passes the same crash to the default handler that existed when this handler was built. The log
 * write runs on a new thread while the crashing thread sleeps one second before it delegates.
 */
package app.exception;

import com.dalveno.generic.DalveNoApplication;

import app.cache.ActivityLogCache;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler() {
        // Captured once at construction, so installing this object as the default afterwards does
        // not change which handler it delegates to.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        String stackTrace = sw.toString();
        // A throwable with no message is logged as Unknown error rather than as the text null.
        String message = e.getMessage() != null ? e.getMessage() : "Unknown error";

        new Thread(() -> {
            reportError(message, stackTrace);
        }).start();
        // Give the logging thread time to finish
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            // Ignore
        }

        // Pass the crash on to the default handler
        defaultHandler.uncaughtException(t, e);
    }

    private static void reportError(String message, String stackTrace) {
        String errorDetails = message + " -> " + stackTrace;
        ActivityLogCache activityLogCache = ActivityLogCache.getInstance(DalveNoApplication.getInstance().getDatabase());
        activityLogCache.addLog("ERROR: " + errorDetails);
    }
}
