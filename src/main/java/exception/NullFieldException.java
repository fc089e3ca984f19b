package exception;

/**
 * A field the server response must carry came back null; the message names the field.
 */
public class NullFieldException extends Exception {

  public NullFieldException(String field) {
    super("Field [" + field + "]: null");
  }
}
