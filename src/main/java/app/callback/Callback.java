/*
 * Single-method callback invoked to signal that some work has finished.
 */
package app.callback;

public interface Callback {

    void onDone();
}
