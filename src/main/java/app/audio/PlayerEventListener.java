/*
 * Marker subtype of Player.Listener with no members of its own, implemented by AudioStateTracker.
 */
package app.audio;
import androidx.media3.common.Player;



public interface PlayerEventListener extends Player.Listener {
}
