package app.audio;

import app.media.ImageLoaderListener;

/**
 * Companion exposes the factory, so Java callers can use
 * AudioStateListener.Companion.create(config).
 */
public interface AudioStateListener extends ImageLoaderListener {
    AudioListenerFactory Companion = AudioListenerFactory.INSTANCE;
}
