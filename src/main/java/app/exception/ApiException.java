package app.exception;

/**
 * Base of the exceptions that report a failed or unusable API response; the message is shown to
 * the user.
 */
public class ApiException extends Exception {

  public ApiException(String message) {
    super(message);
  }
}
