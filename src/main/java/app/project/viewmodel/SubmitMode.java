/*
 * Declares two constants with no fields or behaviour of their own.
 */
package app.project.viewmodel;

public enum SubmitMode {
    SAVE_LOCAL_AND_SCHEDULE_WORKER,
    UPLOAD_INSTANTLY
}
