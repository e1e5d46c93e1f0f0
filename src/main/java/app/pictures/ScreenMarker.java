/*
 * Declares an empty interface with no members.
 */
package app.pictures;

public interface ScreenMarker {
}
