/*
 * Empty marker interface; its implementers share only this type.
 */
package app.galdara;

public interface PlaybackToken {
}
