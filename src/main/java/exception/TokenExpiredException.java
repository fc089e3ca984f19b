package exception;

/**
 * The server rejected the access token; the message asks the user to try again after the token
 * refresh.
 */
public class TokenExpiredException extends Exception {

  public TokenExpiredException(String message) {
    super(message);
  }
}
