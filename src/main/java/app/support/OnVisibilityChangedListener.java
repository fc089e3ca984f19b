/*
 * Callback that reports a single boolean when something is shown or hidden.
 */
package app.support;

public interface OnVisibilityChangedListener {
    void onVisibilityChanged(boolean visible);
}
