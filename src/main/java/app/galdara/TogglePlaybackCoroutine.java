/*
 * Coroutine body that flips playback on the view model's audio controller: it pauses when the
 * player reports PLAYING and resumes in every other state. invoke creates a fresh instance and
 * runs the body at once. ViewModelTask kind 2 launches it in the view model scope.
 */
package app.galdara;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.audio.AudioServiceState;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TogglePlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GaldaRaViewModel viewModel;

    public TogglePlaybackCoroutine(GaldaRaViewModel galdaRaViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = galdaRaViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        TogglePlaybackCoroutine togglePlaybackCoroutine = (TogglePlaybackCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        togglePlaybackCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TogglePlaybackCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SessionAudioController sessionAudioController = this.viewModel.getAudioController();
        // The state is read once from the player. Any state other than PLAYING, including states
        // that are not paused, leads to resumePlayback.
        if (((AudioPlayer) sessionAudioController.getAudioPlayer()).state == AudioServiceState.PLAYING) {
            sessionAudioController.pausePlayback();
        } else {
            sessionAudioController.resumePlayback();
        }
        return Unit.INSTANCE;
    }
}
