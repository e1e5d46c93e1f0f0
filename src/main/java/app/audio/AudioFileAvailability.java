/*
 * Four named availability states for an audio file, in declaration order.
 */
package app.audio;

public enum AudioFileAvailability {
   INSTALLED,
   STREAMABLE,
   DISCONNECTED_NOT_STREAMABLE,
   MISSING;
}
