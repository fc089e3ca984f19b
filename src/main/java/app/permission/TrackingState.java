/*
 * Five tracking states as plain constants, carrying no names or labels.
 */
package app.permission;

public enum TrackingState {
    NOT_STARTED,
    CONTINUOUS,
    PAUSE,
    RESUME,
    STOP
}
