/*
 * An ApiException subtype that only forwards its message to the superclass.
 */
package app.exception;

public class ResponseException extends ApiException {

  public ResponseException(String message) {
    super(message);
  }

}
