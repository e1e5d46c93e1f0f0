/*
 * Routes one-argument callbacks into ElementsViewModel, with the action chosen by switchId. Modal
 * dismissals, the boolean toggle and legacy snackbar messages derive a new ReadyCollectionState
 * from getCurrentState() and swap it into stateFlow with compareAndSet. They do nothing when no
 * current state exists. The Throwable branch always starts three collectors in viewModelScope and
 * restarts the page-view timer. The last two branches post ChallengeEvent values to lazily created
 * live data.
 */
package app.pictures;

import java.util.UUID;

import androidx.lifecycle.MutableLiveData;
import app.analytics.AnalyticsEventQueue;
import app.analytics.PageViewTimer;
import app.util2.CommonHelpers;
import app.content3.LanguageRepository;
import app.content3.UserStateRepository;
import app.dispatchers.AppDependencies;
import app.challenge.ChallengeEvent;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import app.flow.CombinedFlow;
import kotlinx.coroutines.flow.Flow;

import app.flow.StateFlowAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.language.LanguageFlow;
import app.messages.AlertModalMessage;
import app.messages.LegacyUserSnackbarMessage;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each instance is bound to one view model and one switchId. invoke casts its argument to the type
 * its branch expects, so a value of another type throws ClassCastException.
 */
public final class PicturesViewModelHandler extends Lambda implements Function1 {
    public final int switchId;
    public final ElementsViewModel viewModel;

    public PicturesViewModelHandler(ElementsViewModel elementsViewModel, int i) {
        super(1);
        this.switchId = i;
        this.viewModel = elementsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ElementsViewModel elementsViewModel = this.viewModel;
        switch (this.switchId) {
            case 0: {
                // A null message throws NullPointerException that names "it". The message itself
                // is not read further.
                Intrinsics.checkNotNullParameter((SnackbarModalMessage) obj, "it");
                ReadyCollectionState cR = elementsViewModel.getCurrentState();
                if (cR != null) {
                    // The dismissed state is computed once before the loop. Every compareAndSet
                    // attempt stores this same object over whatever value stateFlow currently
                    // holds.
                    ReadyCollectionState readyCollectionStateDismissModalMessage = cR.dismissModalMessage();
                    MutableStateFlow atomicStateRef;
                    Object value;
                    // Retry until the new state is stored atomically.
                    do {
                        atomicStateRef = elementsViewModel.stateFlow;
                        value = atomicStateRef.getValue();
                        CollectionUiState collectionUiState = (CollectionUiState) value;
                    } while (!atomicStateRef.compareAndSet(value, readyCollectionStateDismissModalMessage));
                }
                return unit;
            }
            case 1: {
                // Alert dismissal follows the snackbar branch exactly.
                Intrinsics.checkNotNullParameter((AlertModalMessage) obj, "it");
                ReadyCollectionState cR2 = elementsViewModel.getCurrentState();
                if (cR2 != null) {
                    ReadyCollectionState readyCollectionStateDismissModalMessage2 = cR2.dismissModalMessage();
                    MutableStateFlow atomicStateRef2;
                    Object value2;
                    do {
                        atomicStateRef2 = elementsViewModel.stateFlow;
                        value2 = atomicStateRef2.getValue();
                        CollectionUiState collectionUiState2 = (CollectionUiState) value2;
                    } while (!atomicStateRef2.compareAndSet(value2, readyCollectionStateDismissModalMessage2));
                }
                return unit;
            }
            case 2: {
                Throwable th = (Throwable) obj;
                // Unlike the document handler's start branch, this one does not first check for a
                // current state. The collectors start and the timer restarts every time.
                MutableStateFlow userState = ((UserStateRepository) elementsViewModel.getUserState()).state;
                // User state and fetch results are each buffered to one element and paired by
                // combinePair. SessionRefresh receives every paired emission.
                CombinedFlow combinedFlow = kotlinx.coroutines.flow.FlowKt.combinePair(kotlinx.coroutines.flow.FlowKt.buffer(new StateFlowAdapter(userState), 1), kotlinx.coroutines.flow.FlowKt.buffer(CommonHelpers.fetchAsFlow(elementsViewModel.getFetchAction()), 1));
                SessionRefresh sessionRefresh = new SessionRefresh(elementsViewModel, null);
                Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(combinedFlow, sessionRefresh);
                elementsViewModel.getDispatchers().getClass();
                CoroutineDispatcher dispatcher = AppDependencies.dispatcher;
                // The Job from launchIn is discarded, so collectors stop only with viewModelScope.
                // Invoking this branch again adds a second set alongside the first.
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(elementsViewModel));
                // Language changes go straight to SearchResultType without buffering or
                // de-duplication.
                LanguageFlow languageStream = ((LanguageRepository) elementsViewModel.getLanguageRepository()).getLanguageStream();
                SearchResultType searchResultType = new SearchResultType(elementsViewModel, null);
                Flow collectingFlow2 = kotlinx.coroutines.flow.FlowKt.onEach(languageStream, searchResultType);
                elementsViewModel.getDispatchers().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow2, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(elementsViewModel));
                // Status flow emissions go to AudioServiceListener, the last of the three
                // collectors.
                Flow statusFlow = elementsViewModel.getStatusFlow();
                AudioServiceListener audioServiceListener = new AudioServiceListener(elementsViewModel, null);
                Flow collectingFlow3 = kotlinx.coroutines.flow.FlowKt.onEach(statusFlow, audioServiceListener);
                elementsViewModel.getDispatchers().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow3, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(elementsViewModel));
                PageViewTimer pageViewTimer = (PageViewTimer) ((AnalyticsEventQueue) elementsViewModel.messageFlow.getValue()).pageTimer.getValue();
                pageViewTimer.getClass();
                // Resetting startTime to the current wall-clock time and duration to 0 discards
                // any time accumulated before this branch ran.
                pageViewTimer.startTime = System.currentTimeMillis();
                pageViewTimer.duration = 0L;
                return unit;
            }
            case 3: {
                // A null Boolean throws NullPointerException when it is unboxed, but only when a
                // current state exists.
                Boolean bool = (Boolean) obj;
                ReadyCollectionState cR3 = elementsViewModel.getCurrentState();
                if (cR3 != null) {
                    // Only the received boolean is passed as a meaningful value. The other null
                    // and false arguments are placeholders, and the final mask argument decides
                    // which of them copy$default fills from the current state.
                    ReadyCollectionState readyCollectionStateCopy$default = ReadyCollectionState.copy$default(cR3, null, null, null, false, false, false, null, null, bool.booleanValue(), 511);
                    MutableStateFlow atomicStateRef3;
                    Object value3;
                    do {
                        atomicStateRef3 = elementsViewModel.stateFlow;
                        value3 = atomicStateRef3.getValue();
                        CollectionUiState collectionUiState3 = (CollectionUiState) value3;
                    } while (!atomicStateRef3.compareAndSet(value3, readyCollectionStateCopy$default));
                }
                return unit;
            }
            case 4: {
                LegacyUserSnackbarMessage legacyUserSnackbarMessage = (LegacyUserSnackbarMessage) obj;
                Intrinsics.checkNotNullParameter(legacyUserSnackbarMessage, "userSnackbarMessage");
                ReadyCollectionState cR4 = elementsViewModel.getCurrentState();
                if (cR4 != null) {
                    SnackbarModalMessage.Companion.getClass();
                    // The legacy message is converted into a SnackbarModalMessage and attached to
                    // the state as the modal to show. This is the opposite of the dismissal
                    // branches.
                    ReadyCollectionState readyCollectionStateWithModalMessage = cR4.withModalMessage(SnackbarModalMessageFactory.fromLegacySnackbarMessage(legacyUserSnackbarMessage));
                    MutableStateFlow atomicStateRef4;
                    Object value4;
                    do {
                        atomicStateRef4 = elementsViewModel.stateFlow;
                        value4 = atomicStateRef4.getValue();
                        CollectionUiState collectionUiState4 = (CollectionUiState) value4;
                    } while (!atomicStateRef4.compareAndSet(value4, readyCollectionStateWithModalMessage));
                }
                return unit;
            }
            case 5: {
                UUID uuid = (UUID) obj;
                Intrinsics.checkNotNullParameter(uuid, "challengeSessionId");
                ((MutableLiveData) elementsViewModel.elementsFlow.getValue()).i(new ChallengeEvent(uuid));
                return unit;
            }
            default:
                ((MutableLiveData) elementsViewModel.errorFlow.getValue()).i(new ChallengeEvent(((Number) obj).intValue()));
                return unit;
        }
    }
}
