/*
 * One-argument event handler for PhraseDocumentViewModel whose kind selects the action: dismissing
 * or showing a modal, copying a boolean into the state, starting the document's subscriptions,
 * posting challenge events, or applying an audio state update. State changes read
 * documentStateFlow, build a new ReadyState from what they read, and retry compareAndSet until no
 * other writer has changed the value in between. If the flow does not hold a ReadyState at that
 * moment, the snapshot from getCurrentDocument() is used as the base instead. Every case except
 * the two LiveData posts and the audio update does nothing when getCurrentDocument() returns null.
 */
package app.content;

import java.util.UUID;

import org.jw.jwlanguage.data.model.ContentKey;

import androidx.lifecycle.ViewModelKt;
import app.analytics.AnalyticsEventQueue;
import app.analytics.PageViewTimer;
import app.audio.AudioStateEvent;
import app.challenge.ChallengeEvent;
import app.ui.FlowDelegate;
import app.network.FlowAdapter;
import app.messages.AlertModalMessage;
import app.messages.LegacyUserSnackbarMessage;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import app.content3.ContentRepository2;
import app.content3.EventBus;
import app.content3.FlashcardRepository;
import app.content3.LanguageRepository;
import app.elbenix.ContentUpdateManager;
import app.elbenix.ContentUpdateStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelCallback extends Lambda implements Function1 {
    /**
     * Set once per instance: 0 to 6 have their own cases and any other value takes the
     * audio-update default, so the argument must match that case's cast.
     */
    public final int kind;
    public final PhraseDocumentViewModel viewModel;

    public ViewModelCallback(PhraseDocumentViewModel viewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PhraseDocumentViewModel viewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                SnackbarModalMessage it = (SnackbarModalMessage) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ReadyState currentReadyState = viewModel.getCurrentDocument();
                // Without a ready document, the dismissal is skipped entirely.
                if (currentReadyState != null) {
                    kotlinx.coroutines.flow.MutableStateFlow atomicStateRef;
                    Object value;
                    UiState uiState;
                    // This state is derived from the value read on each retry, repeating until
                    // j accepts it for that value.
                    ReadyState updatedState;
                    do {
                        atomicStateRef = viewModel.documentStateFlow;
                        value = atomicStateRef.getValue();
                        uiState = (UiState) value;
                        // Because of the instanceof fallback, if another writer has replaced the
                        // state with a non-ready UiState, a dismissed copy of the earlier snapshot
                        // is written over it.
                        updatedState = (value instanceof ReadyState ? (ReadyState) value : currentReadyState).dismissModal();
                    } while (!atomicStateRef.compareAndSet(value, updatedState));
                }
                return unit;

            case 1:
                AlertModalMessage it2 = (AlertModalMessage) obj;
                // Same loop as kind 0. The alert itself is only null-checked and does not affect
                // the new state.
                Intrinsics.checkNotNullParameter(it2, "it");
                ReadyState currentReadyState2 = viewModel.getCurrentDocument();
                if (currentReadyState2 != null) {
                    kotlinx.coroutines.flow.MutableStateFlow atomicStateRef2;
                    Object value2;
                    UiState uiState2;
                    ReadyState updatedState2;
                    do {
                        atomicStateRef2 = viewModel.documentStateFlow;
                        value2 = atomicStateRef2.getValue();
                        uiState2 = (UiState) value2;
                        updatedState2 = (value2 instanceof ReadyState ? (ReadyState) value2 : currentReadyState2).dismissModal();
                    } while (!atomicStateRef2.compareAndSet(value2, updatedState2));
                }
                return unit;

            case 2:
                Throwable th = (Throwable) obj;
                {
                    // Subscribes the view model to the document's data flows.
                    ReadyState currentReadyState3 = viewModel.getCurrentDocument();
                    // Subscriptions are set up only when a document is ready, because several of
                    // them are keyed by its content key. Each call that reaches this point
                    // launches a new set of collectors.
                    if (currentReadyState3 != null) {
                        ContentKey phraseContentKey = currentReadyState3.contentStatus.getContentKey();
                        // drop(1) ignores the first content-state emission, so only later
                        // emissions trigger a reload.
                        kotlinx.coroutines.flow.Flow downloadProgress = kotlinx.coroutines.flow.FlowKt.drop(viewModel.getLogoRepository().observeContentState(phraseContentKey), 1);
                        FlowDelegate flowDelegate = new FlowDelegate(downloadProgress, 2);
                        LanguageRepository languageRepository = (LanguageRepository) viewModel.getLanguageRepository();
                        kotlinx.coroutines.flow.Flow languageStream = languageRepository.getLanguageStream();

                        ContentUpdateManager contentUpdateManager = (ContentUpdateManager) viewModel.getContentUpdateManager();
                        ContentUpdateStateFlow updateStateFlow = contentUpdateManager.getUpdateStateFlow();

                        kotlinx.coroutines.flow.Flow internetAccess = kotlinx.coroutines.flow.FlowKt.drop(app.util2.ConnectivityHelpers.networkStateChanges(viewModel.getCatalog()), 1);
                        // Merges four change sources. With conflate, a burst of changes while
                        // ReloadCoroutine is running leads to one more run rather than one per
                        // change; for example, three changes during one reload produce a single
                        // follow-up reload.
                        kotlinx.coroutines.flow.Flow combined = kotlinx.coroutines.flow.FlowKt.conflate(kotlinx.coroutines.flow.FlowKt.merge(flowDelegate, languageStream, updateStateFlow, internetAccess));
                        ReloadCoroutine reloadCoroutine = new ReloadCoroutine(viewModel, null);
                        kotlinx.coroutines.flow.Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(combined, reloadCoroutine);
                        // getClass() throws NullPointerException if getCoroutineScope() returns
                        // null. Collection runs in viewModelScope on the default dispatcher and
                        // ends when the view model is cleared.
                        viewModel.getCoroutineScope().getClass();
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow, dispatcher), ViewModelKt.getViewModelScope(viewModel));

                        // A second, independent subscription to the same content state feeds
                        // ContentStatusUpdater. It is not conflated, so every emission after the
                        // first reaches the updater.
                        kotlinx.coroutines.flow.Flow downloadProgress2 = kotlinx.coroutines.flow.FlowKt.drop(viewModel.getLogoRepository().observeContentState(phraseContentKey), 1);
                        FlowDelegate flowDelegate2 = new FlowDelegate(downloadProgress2, 3);
                        ContentStatusUpdater contentStatusUpdater = new ContentStatusUpdater(viewModel, null);
                        kotlinx.coroutines.flow.Flow collectingFlow2 = kotlinx.coroutines.flow.FlowKt.onEach(flowDelegate2, contentStatusUpdater);
                        viewModel.getCoroutineScope().getClass();
                        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow2, dispatcher), ViewModelKt.getViewModelScope(viewModel));

                        kotlinx.coroutines.flow.MutableStateFlow atomicStateRef3 = viewModel.getRepository().flashcardFlow;

                        // flashcardFlow is exposed read-only and its replayed current value is
                        // skipped, so CollectionRefresher runs only on later changes.
                        kotlinx.coroutines.flow.Flow stateFlow = kotlinx.coroutines.flow.FlowKt.drop(kotlinx.coroutines.flow.FlowKt.asStateFlow(atomicStateRef3), 1);
                        CollectionRefresher collectionRefresher = new CollectionRefresher(viewModel, null);
                        kotlinx.coroutines.flow.Flow onEach = kotlinx.coroutines.flow.FlowKt.onEach(stateFlow, collectionRefresher);
                        viewModel.getCoroutineScope().getClass();
                        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(onEach, dispatcher), ViewModelKt.getViewModelScope(viewModel));

                        kotlinx.coroutines.flow.Flow documentFlow = viewModel.buildStateFlow();
                        ItemStatusUpdater itemStatusUpdater = new ItemStatusUpdater(viewModel, null);
                        // The output of buildStateFlow() goes to ItemStatusUpdater without drop or
                        // conflate.
                        kotlinx.coroutines.flow.Flow onEach2 = kotlinx.coroutines.flow.FlowKt.onEach(documentFlow, itemStatusUpdater);
                        viewModel.getCoroutineScope().getClass();
                        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(onEach2, dispatcher), ViewModelKt.getViewModelScope(viewModel));

                        // Restarts page timing once the subscriptions are in place: startTime
                        // becomes the current wall-clock time and the accumulated duration goes
                        // back to zero.
                        AnalyticsEventQueue analyticsEventQueue = viewModel.getSettingsState().getValue();
                        PageViewTimer pageViewTimer = (PageViewTimer) analyticsEventQueue.pageTimer.getValue();
                        pageViewTimer.startTime = System.currentTimeMillis();
                        pageViewTimer.duration = 0L;
                    }
                    return unit;
                }

            case 3:
                // Unboxing a null argument throws NullPointerException here, before any state is
                // touched.
                boolean z = ((Boolean) obj).booleanValue();
                {
                    ReadyState currentReadyState4 = viewModel.getCurrentDocument();
                    if (currentReadyState4 != null) {
                        ReadyState updatedState3;
                        kotlinx.coroutines.flow.MutableStateFlow atomicStateRef4;
                        Object value3;
                        UiState uiState3;
                        do {
                            atomicStateRef4 = viewModel.documentStateFlow;
                            value3 = atomicStateRef4.getValue();
                            uiState3 = (UiState) value3;
                            // The copy is recomputed from the freshly read value on every retry,
                            // so the value that is finally installed is built from the state that
                            // compareAndSet actually replaced.
                            updatedState3 = ReadyState.copy(value3 instanceof ReadyState ? (ReadyState) value3 : currentReadyState4, null, null, null, null, null, false, false, null, null, z, 4095);
                        } while (!atomicStateRef4.compareAndSet(value3, updatedState3));
                    }
                    return unit;
                }

            case 4:
                LegacyUserSnackbarMessage it4 = (LegacyUserSnackbarMessage) obj;
                {
                    Intrinsics.checkNotNullParameter(it4, "userSnackbarMessage");
                    ReadyState currentReadyState5 = viewModel.getCurrentDocument();
                    if (currentReadyState5 != null) {
                        // The legacy message is converted once, outside the loop, so every retry
                        // reuses the same SnackbarModalMessage.
                        SnackbarModalMessage snackbarModal = SnackbarModalMessageFactory.fromLegacySnackbarMessage(it4);
                        kotlinx.coroutines.flow.MutableStateFlow atomicStateRef5;
                        Object value4;
                        UiState uiState4;
                        ReadyState updatedState4;
                        do {
                            atomicStateRef5 = viewModel.documentStateFlow;
                            value4 = atomicStateRef5.getValue();
                            uiState4 = (UiState) value4;
                            // Shows the modal on the freshly read state, again falling back to the
                            // snapshot if the flow is not in a ready state.
                            updatedState4 = (value4 instanceof ReadyState ? (ReadyState) value4 : currentReadyState5).showModal(snackbarModal);
                        } while (!atomicStateRef5.compareAndSet(value4, updatedState4));
                    }
                    return unit;
                }

            case 5:
                UUID uuid = (UUID) obj;
                {
                    // The id is null-checked, wrapped in a ChallengeEvent and posted. postValue
                    // may be called from any thread; the value is delivered on the main thread,
                    // and if several values are posted before that dispatch, only the last one
                    // reaches observers.
                    Intrinsics.checkNotNullParameter(uuid, "challengeSessionId");
                    ((androidx.lifecycle.MutableLiveData) viewModel.challengeEvents.getValue()).postValue(new ChallengeEvent(uuid));
                    return unit;
                }

            case 6:
                // The boxed number is read with intValue, so a Long or Double argument is
                // narrowed. The result goes into a ChallengeEvent posted to languageState under
                // the same postValue rules.
                int intValue = ((Number) obj).intValue();
                {
                    ((androidx.lifecycle.MutableLiveData) viewModel.languageState.getValue()).postValue(new ChallengeEvent(intValue));
                    return unit;
                }

            default:
                AudioStateEvent event = (AudioStateEvent) obj;
                Intrinsics.checkNotNullParameter(event, "event");
                // The change is handed to updateDocument as an AudioStateUpdater built from the
                // event. Unlike the modal cases, there is no ready-document check here.
                viewModel.updateDocument(new AudioStateUpdater(event, 1));
                return unit;
        }
    }
}
