package app.exception;

/**
 * A failure inside the app's own handling of a response (for example an expired token); the
 * message is shown to the user or logged.
 */
public class AppException extends Exception {

  public AppException() {
    this("Authentication Failed: no response");
  }

  public AppException(String message) {
    super(message);
  }
}
