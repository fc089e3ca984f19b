package app.exception;

/**
 * Base of the exceptions that report a failed or unusable API response; the message is shown to
 * the user.
 */
public class ApiException2 extends Exception {

  public ApiException2(String message) {
    super(message);
  }
}
