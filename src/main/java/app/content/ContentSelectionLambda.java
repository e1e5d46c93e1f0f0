/*
 * Routes one-argument events for WordsPhrasesViewModel by kind. Kinds 0 and 1 clear the modal
 * message from the ready screen state, kind 2 asks the view model to load one content key, and any
 * other kind wires the view model to five flows. Each subscription is built the same way: the
 * source flow gets an onEach handler, runs on the default dispatcher through flowOn, and is
 * launched in viewModelScope, so it ends when the view model is cleared. The state changes are
 * written to viewModel.uiState with compareAndSet.
 */
package app.content;

import org.jw.jwlanguage.data.model.ContentKey;

import androidx.lifecycle.ViewModelKt;
import app.ui.FlowDelegate;
import app.network.FlowAdapter;
import app.messages.AlertModalMessage;
import app.messages.SnackbarModalMessage;
import app.content3.ContentRepository2;
import app.content3.ContentRepository4;
import app.content3.LanguageRepository;
import app.elbenix.ContentUpdateManager;
import app.elbenix.ContentUpdateStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.BufferOverflow;

public final class ContentSelectionLambda extends Lambda implements Function1 {
    /**
     * Set once per instance: values 0, 1 and 2 have their own cases, and every other value falls
     * to the subscription branch.
     */
    public final int kind;
    public final WordsPhrasesViewModel viewModel;


    public ContentSelectionLambda(WordsPhrasesViewModel viewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        WordsPhrasesViewModel viewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                SnackbarModalMessage it = (SnackbarModalMessage) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ReadyDownloadedScreenState currentReadyState = viewModel.getCurrentState();
                // Nothing changes while the view model has no ready state, so a dismiss that
                // arrives before loading finishes has no effect.
                if (currentReadyState != null) {
                    kotlinx.coroutines.flow.MutableStateFlow atomicStateRef;
                    Object value;
                    DownloadedScreenState uiState;
                    // The cleared state is computed once, from the snapshot taken above and before
                    // the loop. Each retry therefore writes the same object, and the loop only
                    // makes sure the write lands even if uiState changed in between.
                    ReadyDownloadedScreenState updatedState = currentReadyState.clearModalMessage();
                    do {
                        atomicStateRef = viewModel.uiState;
                        value = atomicStateRef.getValue();
                        uiState = (DownloadedScreenState) value;
                    } while (!atomicStateRef.compareAndSet(value, updatedState));
                }
                return unit;
            case 1:
                AlertModalMessage it2 = (AlertModalMessage) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                ReadyDownloadedScreenState currentReadyState2 = viewModel.getCurrentState();
                // Same as kind 0, but for an alert instead of a snackbar. The argument is only
                // null-checked, and the state change does not depend on which message was
                // dismissed.
                if (currentReadyState2 != null) {
                    kotlinx.coroutines.flow.MutableStateFlow atomicStateRef2;
                    Object value2;
                    DownloadedScreenState uiState;
                    ReadyDownloadedScreenState updatedState2 = currentReadyState2.clearModalMessage();
                    do {
                        atomicStateRef2 = viewModel.uiState;
                        value2 = atomicStateRef2.getValue();
                        uiState = (DownloadedScreenState) value2;
                    } while (!atomicStateRef2.compareAndSet(value2, updatedState2));
                }
                return unit;
            case 2:
                ContentKey contentKey = (ContentKey) obj;
                Intrinsics.checkNotNullParameter(contentKey, "contentKey");
                // Wraps the single key in a one-element set, because requestLoad takes a set.
                viewModel.requestLoad(kotlin.collections.SetsKt.setOf(contentKey));
                return unit;
            default:
                // Subscribes the view model to its data flows.
                Throwable th = (Throwable) obj;

                // With receiveAsFlow, collectors share the channel and each element goes to only
                // one of them. The channel comes from the value held by the documentFlow field.
                kotlinx.coroutines.flow.Flow collectionsFlow = kotlinx.coroutines.flow.FlowKt.receiveAsFlow((kotlinx.coroutines.channels.ReceiveChannel) viewModel.documentFlow.getValue());
                ModelEventCollector modelEventCollector = new ModelEventCollector(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(collectionsFlow, modelEventCollector);
                // getClass() throws NullPointerException if getCoroutineScope() returns null. The
                // collection itself runs in viewModelScope.
                viewModel.getCoroutineScope().getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow, dispatcher), ViewModelKt.getViewModelScope(viewModel));

                // buffer(1, DROP_LATEST) holds at most one waiting status event. While the handler
                // is busy and that slot is full, newer events are discarded instead of suspending
                // the sender.
                kotlinx.coroutines.flow.Flow bufferedFlow = kotlinx.coroutines.flow.FlowKt.buffer(kotlinx.coroutines.flow.FlowKt.receiveAsFlow((kotlinx.coroutines.channels.ReceiveChannel) viewModel.statusUpdateFlow.getValue()), 1, BufferOverflow.DROP_LATEST);
                ObserveEventJob observeEventJob = new ObserveEventJob(viewModel, null);
                kotlinx.coroutines.flow.Flow downloadStatusCollector = kotlinx.coroutines.flow.FlowKt.onEach(bufferedFlow, observeEventJob);
                viewModel.getCoroutineScope().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(downloadStatusCollector, dispatcher), ViewModelKt.getViewModelScope(viewModel));

                // languageStore is a Lazy whose value is a ContentRepository2. Its state emitter
                // is exposed read-only through asSharedFlow before it is collected.
                kotlinx.coroutines.flow.MutableSharedFlow downloadManager = (kotlinx.coroutines.flow.MutableSharedFlow) ((ContentRepository2) ((kotlin.Lazy) viewModel.languageStore).getValue()).getStateEmitter();
                kotlinx.coroutines.flow.SharedFlow managerFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(downloadManager);
                FlowCollectorAdapter adapter = new FlowCollectorAdapter(managerFlow, 0);
                HandleItemJob handleItemJob = new HandleItemJob(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow2 = kotlinx.coroutines.flow.FlowKt.onEach(adapter, handleItemJob);
                viewModel.getCoroutineScope().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow2, dispatcher), ViewModelKt.getViewModelScope(viewModel));

                kotlinx.coroutines.flow.Flow languageStream = ((LanguageRepository) viewModel.getLanguageRepository()).getLanguageStream();
                ContentUpdateStateFlow stateFlow = ((ContentUpdateManager) viewModel.getContentUpdateManager()).getUpdateStateFlow();

                ContentRepository4 phraseContentRepository2 = (ContentRepository4) viewModel.getContentRepository();

                kotlinx.coroutines.flow.MutableStateFlow deletedContent = (kotlinx.coroutines.flow.MutableStateFlow) phraseContentRepository2.readyState.getValue();
                // drop(1) skips the value that a StateFlow replays on subscription, so only later
                // changes trigger the handler.
                kotlinx.coroutines.flow.Flow sharedDeletedContent = kotlinx.coroutines.flow.FlowKt.drop(kotlinx.coroutines.flow.FlowKt.asStateFlow(deletedContent), 1);

                // Merges four sources: the language stream, the update state, the deleted content
                // and the network state, whose first value is also dropped. conflate lets a slow
                // handler see only the newest pending item rather than every change.
                kotlinx.coroutines.flow.Flow combinedFlow = kotlinx.coroutines.flow.FlowKt.conflate(kotlinx.coroutines.flow.FlowKt.merge(languageStream, stateFlow, new FlowDelegate(sharedDeletedContent, 4), kotlinx.coroutines.flow.FlowKt.drop(app.util2.ConnectivityHelpers.stableNetworkState(viewModel.getCatalog()), 1)));

                // This is a second ObserveEventJob instance, separate from the one attached to the
                // status flow, so the two collections do not share a handler object.
                ObserveEventJob refreshJob = new ObserveEventJob(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow3 = kotlinx.coroutines.flow.FlowKt.onEach(combinedFlow, refreshJob);
                viewModel.getCoroutineScope().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow3, dispatcher), ViewModelKt.getViewModelScope(viewModel));

                kotlinx.coroutines.flow.Flow documentFlow = viewModel.getDocumentFlow();
                ModalMessageCollector modalMessageCollector = new ModalMessageCollector(viewModel, null);
                // The document flow is collected without drop, buffer or conflate, so every
                // emitted item reaches ModalMessageCollector.
                kotlinx.coroutines.flow.Flow collectingFlow4 = kotlinx.coroutines.flow.FlowKt.onEach(documentFlow, modalMessageCollector);
                viewModel.getCoroutineScope().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow4, dispatcher), ViewModelKt.getViewModelScope(viewModel));

                // Returns right after launching. The collections keep running until viewModelScope
                // is cancelled.
                return unit;
        }
    }
}
