package app.exception;

import java.io.IOException;

/**
 * Exception thrown when an application attempts to perform an operation
 * that requires an Internet connection, but there is no connectivity.
 */

public class NoConnectivityException extends IOException {

  /**
   * Constructs a NoConnectivityException with a default message.
   */
  public NoConnectivityException() {
    // Extends IOException so code that handles network I/O failures also catches this. The no-arg
    // form uses this fixed user-facing text.
    this("No Internet Connectivity. Please check your Wifi or Data connection.");
  }

  /**
   * Constructs a NoConnectivityException with the specified detail message.
   *
   * @param message The detail message (which is saved for later retrieval by the getMessage() method).
   */
  public NoConnectivityException(String message) {
    super(message);
  }
}
