/*
 * Interface whose Companion field exposes OverlayHolder.INSTANCE to its implementers.
 */
package app.core;

public interface Constants {
   OverlayHolder Companion = OverlayHolder.INSTANCE;
}
