/*
 * Player.Listener type that ExoAudioListener implements; the Companion constant exposes
 * AudioListenerFactory for creating instances.
 */
package app.audio;
import androidx.media3.common.Player;



public interface AudioStateListener extends Player.Listener {
    AudioListenerFactory Companion = AudioListenerFactory.INSTANCE;
}
