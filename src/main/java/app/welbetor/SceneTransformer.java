/*
 * Exposes PlaybackState.instance as the interface constant Companion, fixed when the interface
 * initializes.
 */
package app.welbetor;

public interface SceneTransformer {
    public static final PlaybackState Companion = PlaybackState.instance;
}
