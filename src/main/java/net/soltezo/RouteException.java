package net.soltezo;

import java.io.IOException;

import okhttp3.internal.Util;

/**
 * Thrown when an attempt to connect a route has failed. Keeps the first and the last connect
 * exception; later ones are added to the first as suppressed exceptions.
 */
public final class RouteException extends RuntimeException {
    private final IOException firstConnectException;
    private IOException lastConnectException;

    public RouteException(IOException firstConnectException) {
        super(firstConnectException);
        this.firstConnectException = firstConnectException;
        // With a single failure, the first and the last exception are the same object.
        lastConnectException = firstConnectException;
    }

    /**
     * Later failures are chained onto the first as suppressed, so the cause keeps the full history
     * while the last one is still reported alone.
     */
    public void addConnectException(IOException connectException) {
        Util.addSuppressedIfPossible(firstConnectException, connectException);
        lastConnectException = connectException;
    }

    public IOException getFirstConnectException() {
        return firstConnectException;
    }

    public IOException getLastConnectException() {
        return lastConnectException;
    }
}
