/*
 * Player listener that records the current media id and its AudioServiceState whenever the player
 * reports event 7, leaving both fields untouched for all other events.
 */
package app.audio;


import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;


import kotlin.jvm.internal.Intrinsics;
import app.ui.screens.UiHelpers;

public final class AudioStateTracker implements PlayerEventListener {

    public String mediaId;
    public AudioServiceState audioServiceState;

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Intrinsics.checkNotNullParameter(player, "player");
        // Only event flag 7 triggers a refresh
        if (events.contains(7)) {
            MediaItem currentItem = player.getCurrentMediaItem();
            String currentMediaId = currentItem != null ? currentItem.mediaId : null;
            // Stored even when null, so with no current item the tracker forgets the previous id.
            this.mediaId = currentMediaId;
            AudioServiceState state = UiHelpers.playbackStateOf(player, currentMediaId);
            // A null result from playbackStateOf is stored as STOPPED, so this method never writes
            // null into the field.
            if (state == null) {
                state = AudioServiceState.STOPPED;
            }
            this.audioServiceState = state;
        }
    }
}
