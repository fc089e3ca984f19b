/*
 * Single-method callback signalling that some piece of work has finished.
 */
package app.support;

public interface Listener {
    void onDone();
}
