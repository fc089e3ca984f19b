/*
 * Receives the result of a permission request from PermissionHelper.
 */
package app.support;

public interface PermissionCallback {

    void onPermissionsGranted();
    void onPermissionDenied();

}
