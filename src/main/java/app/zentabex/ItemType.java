/*
 * Four constants with ordinals 0 to 3, in the order declared.
 */
package app.zentabex;

public enum ItemType {
    SUGGESTED_HEADING,
    CUSTOM_HEADING,
    AUDIO_SEQUENCE,
    CREATE
}
