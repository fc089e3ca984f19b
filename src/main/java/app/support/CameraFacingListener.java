/*
 * Callback that tells a listener whether the front camera is selected.
 */
package app.support;

public interface CameraFacingListener {
    void setFrontCamera(boolean isFront);
}
