/*
 * Declares two constants with no fields or behaviour of their own.
 */
package app.project.viewmodel;

public enum SiteFilterAction {
    NAVIGATE_TO_VISIT_ADD,
    CONFIRM_AND_SUBMIT
}
