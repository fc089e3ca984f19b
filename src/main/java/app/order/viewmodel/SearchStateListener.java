/*
 * Callback interface that reports, as a single boolean, whether searching is currently allowed.
 */
package app.order.viewmodel;

public interface SearchStateListener {
    void onStateChanged(boolean canSearch);
}
