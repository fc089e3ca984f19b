package app.exception;

import android.util.Log;

/**
 * Writes caught exceptions to the log, tagged with the place that caught them.
 */
public final class ErrorLogger {

  private static final String TAG = "ErrorLogger";

  private ErrorLogger() {
  }

  public static void log(Throwable throwable, String where) {
    Log.e(TAG, where + ": " + (throwable != null ? throwable.getMessage() : null), throwable);
  }

  public static void logException(Throwable throwable, String where) {
    log(throwable, where);
  }
}
