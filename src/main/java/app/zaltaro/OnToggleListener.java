/*
 * Single-method callback that is handed a boolean state when a toggle happens.
 */
package app.zaltaro;

public interface OnToggleListener {
    void onToggled(boolean state);
}
