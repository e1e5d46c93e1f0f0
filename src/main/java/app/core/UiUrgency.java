/*
 * Three levels of memory urgency; None is the value AppStateHolder's flows start with.
 */
package app.core;

public enum UiUrgency {
    None, UiHidden, Urgent
}
