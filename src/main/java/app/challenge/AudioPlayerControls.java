/*
 * Holds the views of an audio control panel and turns two user choices, audio on or off and the
 * playback display mode, into icon, player and stored-setting updates. The views are assigned
 * after construction, and updateAudioIcon throws UninitializedPropertyAccessException if the audio
 * icon view is still null. Each setter first updates its field, then launches a coroutine in the
 * scope returned by the session holder's getViewModel to save the choice; that save is not
 * awaited. The Koin fields are Lazy, so each service is resolved on its first getValue.
 */
package app.challenge;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import androidx.core.content.ContextCompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import app.core.ContentLoader;
import app.core.LazyHolder;
import app.galdara.AudioTaskRunnable;
import androidx.media3.exoplayer.ExoPlayer;
import executors.AppExecutors;
import app.media.AudioSpeedPreset;
import app.ui.screens.UiHelpers;
import app.content3.StoragePaths;

public final class AudioPlayerControls {
    public static final AudioPlayerControlsCompanion Companion = new AudioPlayerControlsCompanion();
    public static final Object settingsProvider = KoinJavaComponent.inject(ContentLoader.class);
    public final View rootView;
    public final Object sessionHolder = KoinJavaComponent.inject(LazyHolder.class);
    public final Object preferencesHolder = KoinJavaComponent.inject(ContentLoader.class);
    public final Object audioSettingsHolder = KoinJavaComponent.inject(StoragePaths.class);
    public ChallengeScoreboardFragment listener;
    public AudioSpeedPreset displayMode = AudioSpeedPreset.FULL;
    public TextSwitcher primaryTextSwitcher;
    public TextSwitcher secondaryTextSwitcher;
    public ProgressBar progressBar;
    public ImageView actionImageView;
    public ImageView audioImageView;
    public ViewGroup container;
    public boolean audioEnabled = true;

    public AudioPlayerControls(View view) {
        this.rootView = view;
    }

    public final void updateAudioIcon(boolean enabled) {
        this.audioEnabled = enabled;
        ImageView imageView = this.audioImageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioImageView");
            throw null;
        }
        // The field, not the parameter, picks the drawable, and it was set just above, so icon and
        // field always match.
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), this.audioEnabled ? 2131231005 : 2131231004));
        if (!this.audioEnabled) {
            // Turning audio off hands the named one-shot ExoPlayer to processQueueOperations;
            // turning it on leaves the player alone.
            UiHelpers.processQueueOperations(
                    (ExoPlayer) KoinJavaComponent.get(ExoPlayer.class, org.koin.core.qualifier.QualifierKt.named("ExoPlayerOneShotPlayer")));
        }
        BuildersKt.launch(((LazyHolder) ((Lazy) this.sessionHolder).getValue()).getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AudioEnabledSaveTask(this, null));
    }

    public final void setDisplayMode(AudioSpeedPreset audioSpeedPreset) {
        this.displayMode = audioSpeedPreset;
        // The UI update for the new mode is queued on the main-thread executor as task kind 11,
        // separately from the save launched next.
        AppExecutors.mainThread.execute(new AudioTaskRunnable(this, 11, audioSpeedPreset));
        BuildersKt.launch(((LazyHolder) ((Lazy) this.sessionHolder).getValue()).getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisplayModeSaveTask(this, audioSpeedPreset, null));
    }
}
