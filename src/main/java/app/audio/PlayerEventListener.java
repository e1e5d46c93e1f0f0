package app.audio;

import app.media.ImageLoaderListener;

/**
 * Adds no members to ImageLoaderListener. AudioStateTracker implements it.
 */
public interface PlayerEventListener extends ImageLoaderListener {
}
