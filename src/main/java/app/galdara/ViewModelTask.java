/*
 * Runnable that wraps four playback actions on the lesson view model's audio controller, chosen by
 * kind number. Kind 0 resets the controller to an empty, stopped state on the calling thread.
 * Kinds 1 and 2 launch coroutines in the view model scope that resume or toggle playback, and any
 * other kind pauses directly.
 */
package app.galdara;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelTask implements Runnable {
    public final int switching_field;
    public final GaldaRaViewModel viewModel;

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                GaldaRaViewModel galdaRaViewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(galdaRaViewModel, "this$0");
                SessionAudioController sessionAudioController = galdaRaViewModel.getAudioController();
                // Reset order: the playing flag goes off, the current element is cleared, the
                // duration drops to zero, and the pending queue is emptied.
                sessionAudioController.setPlaying(false);
                sessionAudioController.currentElement = null;
                sessionAudioController.durationSeconds = 0;
                sessionAudioController.pendingQueue.clear();
                return;
            case 1:
                GaldaRaViewModel galdaRaViewModel2 = this.viewModel;
                Intrinsics.checkNotNullParameter(galdaRaViewModel2, "this$0");
                // viewModelScope cancels the launched coroutine when the view model is cleared,
                // and launch returns without waiting for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(galdaRaViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopPlaybackCoroutine(galdaRaViewModel2, null));
                return;
            case 2:
                GaldaRaViewModel galdaRaViewModel3 = this.viewModel;
                Intrinsics.checkNotNullParameter(galdaRaViewModel3, "this$0");
                BuildersKt.launch(ViewModelKt.getViewModelScope(galdaRaViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TogglePlaybackCoroutine(galdaRaViewModel3, null));
                return;
            default:
                GaldaRaViewModel galdaRaViewModel4 = this.viewModel;
                Intrinsics.checkNotNullParameter(galdaRaViewModel4, "this$0");
                galdaRaViewModel4.getAudioController().pausePlayback();
                return;
        }
    }

    public ViewModelTask(GaldaRaViewModel galdaRaViewModel, int switchingField) {
        this.switching_field = switchingField;
        this.viewModel = galdaRaViewModel;
    }
}
