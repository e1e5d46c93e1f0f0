/*
 * Four outcomes that a selection attempt can report.
 */
package app.selection;

public enum SelectionResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED
}
