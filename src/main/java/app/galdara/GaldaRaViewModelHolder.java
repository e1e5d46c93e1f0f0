package app.galdara;
import org.koin.java.KoinJavaComponent;

import android.media.MediaPlayer;

import app.content.uninstall.InjectedViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

// Registers the audio service listener on creation; when cleared, detaches it and
// releases the audio player.
public final class GaldaRaViewModelHolder extends InjectedViewModel {

    public final int mode;
    public final Object stateHolder;

    public GaldaRaViewModelHolder(final int mode) {
        this.mode = mode;
        // Id 0 resolves the audio service holder.
        this.stateHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorProvider(this, 0));
        final Object controller = KoinJavaComponent.get(AudioServiceListener.class);
        // getValue forces resolution inside the constructor, so the lazy does not defer the lookup
        // past creation.
        final AudioControllerHolder viewModel = (AudioControllerHolder) ((Lazy) this.stateHolder).getValue();
        viewModel.controller = (AudioServiceListener) controller;
    }

    @Override
    public void onCleared() {
            // The teardown order matters. First this handler is detached and the flows are
            // completed. Then playback stops, every handler is dropped, and the released
            // MediaPlayer is replaced with a fresh one, because a released MediaPlayer cannot be
            // used again.
            final AudioControllerHolder viewModel = (AudioControllerHolder) ((Lazy) this.stateHolder).getValue();
            final AudioServiceListener controller = viewModel.controller;
            if (controller != null) {
                final SessionAudioController audioServiceManager = (SessionAudioController) controller;
                final AudioServiceHandler value = (AudioServiceHandler) audioServiceManager.lazyCoroutineHandler.getValue();
                final AudioPlayer audioPlayer = (AudioPlayer) audioServiceManager.getAudioPlayer();
                // The handler may be null, and it is removed only when present.
                if (value != null) {
                    audioPlayer.listeners.remove(value);
                }
                audioServiceManager.sessionStateFlow.onComplete();
                audioServiceManager.playerStateFlow.onComplete();
                final AudioPlayer audioPlayer2 = (AudioPlayer) audioServiceManager.getAudioPlayer();
                audioPlayer2.stopPlayback();
                audioPlayer2.listeners.clear();
                audioPlayer2.mediaPlayer.release();
                audioPlayer2.mediaPlayer = new MediaPlayer();
                audioServiceManager.queueLimiter.clear();
            }
            // Clearing the controller makes any later onCleared skip the teardown.
            viewModel.controller = null;
            super.onCleared();
    }
}
