/*
 * Enumerates four item types; ordinals run 0 to 3 in declared order.
 */
package app.galdara;

public enum ItemType {
    PRIMARY_LANGUAGE,
    TARGET_LANGUAGE,
    PAUSE,
    SPACER
}
