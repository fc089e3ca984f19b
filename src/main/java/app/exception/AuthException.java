package app.exception;

/**
 * A rejected sign-in; the message is shown to the user.
 */
public class AuthException extends Exception {

  public AuthException() {
    super("Authentication Failed");
  }

  public AuthException(String message) {
    super(message);
  }
}
