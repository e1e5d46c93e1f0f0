/*
 * Wraps one MediaPlayer and tracks its playback state, announcing state changes on the event bus.
 * setState posts a PlaybackStateChanged event only when the state really changes. stopPlayback
 * stops the player if needed, marks it STOPPED, resets the player and drops any countdown timer,
 * in that order. The countDownTimer field is written from outside by TimerStarter and cleared
 * here. Koin lookups for the lazy fields go through getKoin, which returns the global Koin
 * instance.
 */
package app.galdara;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.context.GlobalContext;
import kotlin.Lazy;

import android.media.MediaPlayer;

import app.audio.AudioFilePlaybackMetaData;
import app.audio.AudioServiceState;
import app.bus.EventDispatcher;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import app.coroutine.dispatch.LambdaDispatcher;
import app.events.PlaybackStateChanged;
import app.video.VideoCompletionListener;

import java.util.LinkedHashSet;

public final class AudioPlayer implements ViewStateSource, KoinComponent {
    public AudioServiceState state;
    public final LinkedHashSet listeners = new LinkedHashSet();
    public MediaPlayer mediaPlayer;
    public final Object playerLazyA = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorProvider(this, 1));
    public final Object playerLazyB = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorProvider(this, 2));
    public final Object playerLazyC = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorProvider(this, 3));
    public final Lazy playerLazyD = LazyKt.lazy(new LambdaDispatcher(7, this));
    public PlaybackTimer countDownTimer;
    public AudioFilePlaybackMetaData currentTrack;
    public long position;

    /**
     * Starts in the STOPPED state with a fresh MediaPlayer whose completion callback is bound to
     * this player.
     */
    public AudioPlayer() {
        AudioServiceState state = AudioServiceState.STOPPED;
        this.state = state;
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new VideoCompletionListener(1, this));
        this.mediaPlayer = mediaPlayer;
    }

    public final void setState(AudioServiceState newState) {
        // Repeated calls with the same state post nothing, so stopping twice announces STOPPED
        // once.
        if (this.state == newState) {
            return;
        }
        this.state = newState;
        // The track type sent with the event is 2 when position is above zero. Otherwise it is 0
        // for a primary current track, 1 for a non-primary one, and -1 when there is no current
        // track. For example, position 0 with a track whose primaryFile is false gives 1.
        int trackType = -1;
        if (this.position > 0) {
            trackType = 2;
        } else {
            AudioFilePlaybackMetaData audioFilePlaybackMetaData = this.currentTrack;
            if (audioFilePlaybackMetaData != null && audioFilePlaybackMetaData.primaryFile) {
                trackType = 0;
            } else if (audioFilePlaybackMetaData != null && !audioFilePlaybackMetaData.primaryFile) {
                trackType = 1;
            }
        }
        EventDispatcher.getInstance().post(new PlaybackStateChanged(this, newState, trackType));
    }

    public final void stopPlayback() {
        try {
            // stop() is called only while playing or looping. An IllegalStateException from a
            // player in an unsuitable state is swallowed so the state change and reset below still
            // run.
            if (this.mediaPlayer.isLooping() || this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }
        } catch (IllegalStateException ignored) {
        }
        setState(AudioServiceState.STOPPED);
        try {
            // Reset returns the MediaPlayer to its idle state. Its IllegalStateException is
            // ignored for the same reason as above.
            this.mediaPlayer.reset();
        } catch (IllegalStateException ignored) {
        }
        // Any timer installed through TimerStarter is cancelled first and only then unset, so it
        // stops and is not just dropped.
        PlaybackTimer playbackTimer = this.countDownTimer;
        if (playbackTimer != null) {
            playbackTimer.cancel();
        }
        this.countDownTimer = null;
    }

    /** Same as stopPlayback (SessionAudioController's name for it). */
    public final void stop() {
        stopPlayback();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
