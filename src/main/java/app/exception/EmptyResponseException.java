/*
 * Exceptions reporting a missing part of a reply; section Orders with innerSection Data gives the
 * message Response [Orders]: null. Data.
 */
package app.exception;

public class EmptyResponseException extends ResponseException {

  public EmptyResponseException() {
    this("");
  }

  public EmptyResponseException(String section) {
    super("Response [" + section + "]: null");
  }

  public EmptyResponseException(String section, String innerSection) {
    super("Response [" + section + "]: null. " + innerSection);
  }
}
