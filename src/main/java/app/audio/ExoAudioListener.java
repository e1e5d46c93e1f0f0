/*
 * Player listener that turns player events into AudioStateEvents for the config's callback. On
 * each onEvents call it reads the current media item: with none, it reports STOPPED for the media
 * it last tracked and resets; otherwise, if the item passes the config's id filter, it derives a
 * state through playbackStateOf and reports only when that differs from the last one. The two
 * mutable fields carry this between calls, and the listener may remove itself from the player.
 */
package app.audio;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;


import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;


import app.numeric.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import app.ui.screens.UiHelpers;

public final class ExoAudioListener implements AudioStateListener {

    public final AudioListenerConfig config;
    public AudioServiceState audioServiceState;
    public String currentMediaId;

    public ExoAudioListener(AudioListenerConfig audioListenerConfig) {
        this.config = audioListenerConfig;
        // Starting at STOPPED means a first observation that is also STOPPED produces no callback.
        this.audioServiceState = AudioServiceState.STOPPED;
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Intrinsics.checkNotNullParameter(player, "player");
        MediaItem currentItem = player.getCurrentMediaItem();
        String mediaId = currentItem != null ? currentItem.mediaId : null;
        AudioListenerConfig audioListenerConfig = this.config;
        boolean removeListenerWhenAudioFinishes = audioListenerConfig.removeListenerWhenAudioFinishes;
        Function1 onAudioStateChanged = audioListenerConfig.onAudioStateChanged;
        // No current item: the loss is reported only while a media id is being tracked, so empty
        // events after the first stay silent.
        if (mediaId == null) {
            String previousMediaId = this.currentMediaId;
            if (previousMediaId != null) {
                // Uses the previous id because the player no longer has one, with the player's
                // position at the time of the call.
                onAudioStateChanged.invoke(new AudioStateEvent(previousMediaId, AudioServiceState.STOPPED, player.getCurrentPosition()));
                this.audioServiceState = AudioServiceState.STOPPED;
                this.currentMediaId = null;
                if (removeListenerWhenAudioFinishes) {
                    player.removeListener(this);
                    return;
                }
                return;
            }
            return;
        }
        String exoPlayerMediaId = audioListenerConfig.exoPlayerMediaId;
        // A blank configured id follows whatever media is current; otherwise events for other ids
        // are ignored and leave both fields unchanged.
        if (StringsKt.isBlank(exoPlayerMediaId) || exoPlayerMediaId.equals(mediaId)) {
            AudioServiceState newState = UiHelpers.playbackStateOf(player, mediaId);
            if (newState == null) {
                newState = AudioServiceState.STOPPED;
            }
            // Events that yield the same state as last time are dropped, so the callback fires
            // once per transition.
            if (this.audioServiceState != newState) {
                onAudioStateChanged.invoke(new AudioStateEvent(mediaId, newState, player.getCurrentPosition()));
                this.currentMediaId = mediaId;
                this.audioServiceState = newState;
                // State 4 means the audio finished playing
                if (player.getPlaybackState() == 4) {
                    if (removeListenerWhenAudioFinishes) {
                        player.removeListener(this);
                    }
                    // Runs after the optional removal, whether or not the flag is set.
                    UiHelpers.processQueueOperations(player);
                }
            }
        }
    }
}
