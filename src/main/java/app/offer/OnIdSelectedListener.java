/*
 * Callback interface for reporting a selected identifier; the boxed Long may be null.
 */
package app.offer;

public interface OnIdSelectedListener {
    void onIdSelected(Long id);
}
