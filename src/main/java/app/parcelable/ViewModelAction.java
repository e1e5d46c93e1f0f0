/*
 * Turns one-argument UI events into SearchViewModel actions, chosen by variant. Variant 0 builds a
 * ContentKey from the given string and the language and region codes of the view model's
 * dependencies, then starts InstallCheckSuspend in the view model scope. Variants 1 and 2 clear
 * the modal message after a snackbar or an alert, through a compareAndSet retry on uiStateFlow.
 * Any other value wraps an audio event in AudioStateUpdater for updateUiStateWith. Every branch
 * returns Unit.INSTANCE.
 */
package app.parcelable;

import app.audio.AudioStateEvent;
import app.content.AudioStateUpdater;
import app.content3.LanguageRepository;
import app.messages.AlertModalMessage;
import app.messages.SnackbarModalMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jw.jwlanguage.data.model.ContentKey;

public final class ViewModelAction extends Lambda implements Function1 {
    public final int variant;
    public final SearchViewModel viewModel;

    public ViewModelAction(SearchViewModel searchViewModel, int variant) {
        super(1);
        this.variant = variant;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    String str = (String) obj;
                    Intrinsics.checkNotNullParameter(str, "it");
                    SearchViewModel searchViewModel = this.viewModel;
                    ContentKey.Companion companion = ContentKey.Companion;
                    // getDependencies() is cast to LanguageRepository on both reads, so a
                    // dependencies object of another type throws ClassCastException before any key
                    // is built.
                    String languageCode = ((LanguageRepository) searchViewModel.getDependencies()).getLanguageCode();
                    String regionCode = ((LanguageRepository) searchViewModel.getDependencies()).getRegionCode();
                    companion.getClass();
                    ContentKey contentKey = ContentKey.Companion.create(str, languageCode, regionCode);
                    // When create returns null, no coroutine starts and the string is dropped.
                    if (contentKey != null) {
                        // Calls launch with EmptyCoroutineContext and CoroutineStart.DEFAULT given
                        // explicitly; the returned job is not kept.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InstallCheckSuspend(searchViewModel, contentKey, null));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Only the null check runs on the message; its content is not read before the
                    // ready state's modal message is cleared.
                    Intrinsics.checkNotNullParameter((SnackbarModalMessage) obj, "it");
                    SearchViewModel searchViewModel = this.viewModel;
                    SearchReadyState cleared;
                    MutableStateFlow flow;
                    Object current;
                    // Retry until the state flow accepts the new state.
                    do {
                        // cleared is recomputed from the state read on each attempt, so a retry
                        // keeps newer fields. The cast throws ClassCastException for a state
                        // of another type.
                        flow = searchViewModel.uiStateFlow;
                        Object value;
                        current = value = flow.getValue();
                        SearchReadyState previous = (SearchReadyState) value;
                        cleared = previous.clearModalMessage();
                    } while (!flow.compareAndSet(current, cleared));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Same loop as variant 1, reached for an alert message instead of a snackbar.
                    Intrinsics.checkNotNullParameter((AlertModalMessage) obj, "it");
                    SearchViewModel searchViewModel = this.viewModel;
                    SearchReadyState cleared;
                    MutableStateFlow flow;
                    Object current;
                    do {
                        flow = searchViewModel.uiStateFlow;
                        Object value;
                        current = value = flow.getValue();
                        SearchReadyState previous = (SearchReadyState) value;
                        cleared = previous.clearModalMessage();
                    } while (!flow.compareAndSet(current, cleared));
                    return Unit.INSTANCE;
                }
            default:
                {
                    AudioStateEvent audioStateEvent = (AudioStateEvent) obj;
                    Intrinsics.checkNotNullParameter(audioStateEvent, "event");
                    // The event and the value 4 go into a new AudioStateUpdater, which
                    // updateUiStateWith then applies to the state.
                    this.viewModel.updateUiStateWith(new AudioStateUpdater(audioStateEvent, 4));
                    return Unit.INSTANCE;
                }
        }
    }
}
