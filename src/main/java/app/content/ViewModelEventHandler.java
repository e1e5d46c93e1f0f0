/*
 * One-argument callbacks bound to a SearchViewModel, with kind choosing how the argument changes
 * the model. Kinds 0, 1, 3 and 4 rewrite the ReadyUiState in the model's uiState flow through a
 * compare-and-set retry loop, and do nothing while the model has no current ready state. Kind 2
 * starts the model's background flow collectors and resets its page timer. Kinds 5 and 6 post
 * challenge events to live data, and the default forwards an audio event through AudioStateUpdater
 * kind 0. Every kind returns Unit.
 */
package app.content;

import app.analytics.AnalyticsEventQueue;
import app.analytics.PageViewTimer;
import app.audio.AudioStateEvent;
import kotlin.Unit;
import app.content3.FlashcardRepository;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import app.challenge.ChallengeEvent;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function1;
import app.messages.AlertModalMessage;
import app.messages.LegacyUserSnackbarMessage;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import app.network.FlowAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util2.ConnectivityHelpers;

import java.util.UUID;

public final class ViewModelEventHandler extends Lambda implements Function1 {
    /**
     * Selects the branch; any value above 6 is taken as an audio state event.
     */
    public final int kind;
    public final SearchViewModel $viewModel;

    public ViewModelEventHandler(SearchViewModel searchViewModel, int i) {
        super(1);
        this.kind = i;
        this.$viewModel = searchViewModel;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SearchViewModel viewModel = this.$viewModel;
        switch (this.kind) {
            case 0:
                SnackbarModalMessage it = (SnackbarModalMessage) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Snapshot used to skip the update when there is no ready state, and as the base
                // when the flow does not hold a ReadyUiState at the time it is read in the loop.
                ReadyUiState readyUiState = viewModel.getCurrentState();
                if (readyUiState != null) {
                    ReadyUiState dismissed;
                    MutableStateFlow atomicStateRef = viewModel.uiState;
                    Object value;
                    do {
                        // The new state is built from the value read on each try, so a state set
                        // meanwhile is kept.
                        value = atomicStateRef.getValue();
                        dismissed = (value instanceof ReadyUiState ? (ReadyUiState) value : readyUiState).dismissModalMessage();
                    } while (!atomicStateRef.compareAndSet(value, dismissed));
                }
                return unit;
            case 1:
                // Kind 1 does the same as kind 0 for an alert message: the current modal message
                // is dismissed, whichever message type triggered the call.
                AlertModalMessage it2 = (AlertModalMessage) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                ReadyUiState readyUiState2 = viewModel.getCurrentState();
                if (readyUiState2 != null) {
                    ReadyUiState dismissed;
                    MutableStateFlow atomicStateRef2 = viewModel.uiState;
                    Object value2;
                    do {
                        value2 = atomicStateRef2.getValue();
                        dismissed = (value2 instanceof ReadyUiState ? (ReadyUiState) value2 : readyUiState2).dismissModalMessage();
                    } while (!atomicStateRef2.compareAndSet(value2, dismissed));
                }
                return unit;
            case 2:
                Throwable it3 = (Throwable) obj;
                FlashcardRepository flashcardRepository = (FlashcardRepository) viewModel.getContentRepo();
                // Kind 2 launches three collectors on the model's scope and the default
                // dispatcher, so they stop when the model is cleared, and each call starts another
                // set. The first emission of each source here is dropped; for the flashcard state
                // flow that is the value it already holds, so reloads follow only later changes.
                Flow merged = FlowKt.merge(FlowKt.drop(FlowKt.asStateFlow(flashcardRepository.flashcardFlow), 1), FlowKt.drop(ConnectivityHelpers.networkStateChanges(viewModel.getCatalog()), 1));
                ReloadJob reloadJob = new ReloadJob(viewModel, null);
                Flow reloadFlow = FlowKt.onEach(merged, reloadJob);
                viewModel.getDispatchers().getClass();
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                FlowKt.launchIn(FlowKt.flowOn(reloadFlow, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel));
                kotlinx.coroutines.flow.Flow languageStream = viewModel.getLanguageRepo().getLanguageStream();
                RefreshLambda refreshLambda = new RefreshLambda(viewModel, null);
                // Every language emission triggers a refresh; none is skipped.
                Flow languageFlow = FlowKt.onEach(languageStream, refreshLambda);
                viewModel.getDispatchers().getClass();
                FlowKt.launchIn(FlowKt.flowOn(languageFlow, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel));
                Flow events = viewModel.buildStateFlow();
                EventHandlerLambda eventHandlerLambda = new EventHandlerLambda(viewModel, null);
                // Events built by buildStateFlow are handled one by one by EventHandlerLambda.
                Flow eventFlow = FlowKt.onEach(events, eventHandlerLambda);
                viewModel.getDispatchers().getClass();
                FlowKt.launchIn(FlowKt.flowOn(eventFlow, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel));
                PageViewTimer pageViewTimer = (PageViewTimer) ((AnalyticsEventQueue) viewModel.preferences.getValue()).pageTimer.getValue();
                pageViewTimer.getClass();
                // The page timer restarts from now with zero duration, after the collectors have
                // been launched.
                pageViewTimer.startTime = System.currentTimeMillis();
                pageViewTimer.duration = 0L;
                return unit;
            case 3:
                // A null argument throws when it is unboxed to a primitive boolean.
                boolean status = (Boolean) obj;
                ReadyUiState readyUiState3 = viewModel.getCurrentState();
                if (readyUiState3 != null) {
                    ReadyUiState updated;
                    MutableStateFlow atomicStateRef3 = viewModel.uiState;
                    Object value3;
                    do {
                        value3 = atomicStateRef3.getValue();
                        // The received flag is passed as the last field value of the copy, built
                        // from whichever state the loop read on that try.
                        updated = ReadyUiState.copy$default(value3 instanceof ReadyUiState ? (ReadyUiState) value3 : readyUiState3, null, null, null, false, false, null, null, status, 255);
                    } while (!atomicStateRef3.compareAndSet(value3, updated));
                }
                return unit;
            case 4:
                LegacyUserSnackbarMessage userSnackbarMessage = (LegacyUserSnackbarMessage) obj;
                Intrinsics.checkNotNullParameter(userSnackbarMessage, "userSnackbarMessage");
                ReadyUiState readyUiState4 = viewModel.getCurrentState();
                if (readyUiState4 != null) {
                    SnackbarModalMessage.Companion.getClass();
                    // The legacy message is converted once before the loop, so every retry reuses
                    // the same SnackbarModalMessage.
                    SnackbarModalMessage message = SnackbarModalMessageFactory.fromLegacySnackbarMessage(userSnackbarMessage);
                    ReadyUiState updated;
                    MutableStateFlow atomicStateRef4 = viewModel.uiState;
                    Object value4;
                    do {
                        value4 = atomicStateRef4.getValue();
                        // Unlike kinds 0 and 1, this sets a modal message instead of dismissing
                        // one.
                        updated = (value4 instanceof ReadyUiState ? (ReadyUiState) value4 : readyUiState4).withModalMessage(message);
                    } while (!atomicStateRef4.compareAndSet(value4, updated));
                }
                return unit;
            case 5:
                UUID challengeSessionId = (UUID) obj;
                Intrinsics.checkNotNullParameter(challengeSessionId, "challengeSessionId");
                ((androidx.lifecycle.MutableLiveData) viewModel.bookmarks.getValue()).postValue(new ChallengeEvent(challengeSessionId));
                return unit;
            case 6:
                ((androidx.lifecycle.MutableLiveData) viewModel.favorites.getValue()).postValue(new ChallengeEvent(((Number) obj).intValue()));
                return unit;
            default:
                AudioStateEvent event = (AudioStateEvent) obj;
                Intrinsics.checkNotNullParameter(event, "event");
                // Kind 0 of AudioStateUpdater is its ReadyUiState branch, the state type this
                // model keeps.
                viewModel.updateState(new AudioStateUpdater(event, 0));
                return unit;
        }
    }
}
