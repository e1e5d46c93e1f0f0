/*
 * Handles three kinds of one-argument events for a CategoryViewModel, chosen by variant. Variants
 * 0 and 1 react to a dismissed alert or snackbar message by writing a copy of the current
 * ReadyState with its modal message cleared; when the screen is not ready nothing changes. Any
 * other variant starts four flow collectors in the view model scope, all on
 * Dispatchers.getDefault(). They cover download status from a channel, content state changes from
 * the repository, a merged stream of refresh triggers that feeds PlaybackState, and category modal
 * messages.
 */
package app.category2;


import app.content3.ContentRepository2;
import app.content3.ContentRepository4;
import app.content3.LanguageRepository;
import kotlinx.coroutines.flow.Flow;
import app.messages.AlertModalMessage;
import app.messages.SnackbarModalMessage;
import app.network.FlowAdapter;
import app.network.CellularMonitor;
import app.signal.SignalUtils;

import app.elbenix.ContentUpdateManager;
import app.elbenix.ContentUpdateStateFlow;


import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryEventHandler extends Lambda implements Function1 {

    /**
     * Selects the branch in invoke: 0 for alert messages, 1 for snackbar messages, and any other
     * value to start the collectors.
     */
    public final int variant;

    public final CategoryViewModel viewModel;

    public CategoryEventHandler(CategoryViewModel categoryViewModel, int i) {
        // Always created with arity 1, whatever the variant.
        super(1);
        this.variant = i;
        this.viewModel = categoryViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ReadyState readyState = null;
        CategoryViewModel categoryViewModel = this.viewModel;
        switch (variant) {
            case 0: {
                Intrinsics.checkNotNullParameter((AlertModalMessage) obj, "it");
                // Reads the state once; the cleared copy is built from this snapshot.
                Object value = categoryViewModel.getUiState().getValue();
                if (value instanceof ReadyState) {
                    readyState = (ReadyState) value;
                }
                if (readyState != null) {
                    ReadyState cleared = readyState.clearModalMessage();
                    MutableStateFlow uiState;
                    Object current;
                    // Retry until the state is replaced atomically
                    do {
                        // The loop retries only when another writer changed the value between the
                        // read and the write. On success the cleared copy replaces whatever was
                        // current, even if that differs from the snapshot read above.
                        uiState = categoryViewModel.uiState;
                        current = uiState.getValue();
                    } while (!uiState.compareAndSet(current, cleared));
                }
                return unit;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((SnackbarModalMessage) obj, "it");
                // Same steps as the alert case: the modal message is cleared only when the screen
                // is in ReadyState.
                Object value2 = categoryViewModel.getUiState().getValue();
                if (value2 instanceof ReadyState) {
                    readyState = (ReadyState) value2;
                }
                if (readyState != null) {
                    ReadyState cleared = readyState.clearModalMessage();
                    MutableStateFlow uiState;
                    Object current;
                    do {
                        uiState = categoryViewModel.uiState;
                        current = uiState.getValue();
                    } while (!uiState.compareAndSet(current, cleared));
                }
                return unit;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                // Turns the channel held by downloadStatusRef into a flow; with receiveAsFlow each
                // element reaches only one collector.
                kotlinx.coroutines.flow.Flow refreshFlow = kotlinx.coroutines.flow.FlowKt.receiveAsFlow((kotlinx.coroutines.channels.ReceiveChannel) categoryViewModel.downloadStatusRef.getValue());
                ContentStatusCollector contentStatusCollector = new ContentStatusCollector(categoryViewModel, null);
                kotlinx.coroutines.flow.Flow statusUpdates = kotlinx.coroutines.flow.FlowKt.onEach(refreshFlow, contentStatusCollector);
                // The dispatchers object is only fetched and null-checked; the dispatcher used,
                // stored in ioDispatcher, is Dispatchers.getDefault().
                categoryViewModel.getDispatchers().getClass();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // launchIn starts collection in viewModelScope, so it stops when the view model is
                // cleared.
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(statusUpdates, ioDispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(categoryViewModel));
                // Repository state changes arrive on a MutableSharedFlow, which asSharedFlow
                // exposes read-only before it is wrapped in a FlowAdapter.
                MutableSharedFlow contentStatuses = (MutableSharedFlow) ((ContentRepository2) ((kotlin.Lazy) categoryViewModel.contentRepositoryLazy).getValue()).getStateEmitter();
                kotlinx.coroutines.flow.SharedFlow statusChanges = kotlinx.coroutines.flow.FlowKt.asSharedFlow(contentStatuses);
                FlowAdapter adaptedChanges = new FlowAdapter(statusChanges, 2);
                ContentRefAction contentRefAction = new ContentRefAction(categoryViewModel, null);
                kotlinx.coroutines.flow.Flow contentRefUpdates = kotlinx.coroutines.flow.FlowKt.onEach(adaptedChanges, contentRefAction);
                categoryViewModel.getDispatchers().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(contentRefUpdates, ioDispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(categoryViewModel));
                Flow languageFlow = ((LanguageRepository) categoryViewModel.getLanguageRepository()).getLanguageStream();
                ContentUpdateStateFlow contentUpdateFlow = ((ContentUpdateManager) categoryViewModel.getContentUpdateManager()).getUpdateStateFlow();
                MutableStateFlow readyValue = (MutableStateFlow) ((ContentRepository4) categoryViewModel.getContentRepository()).readyState.getValue();
                // drop(1) skips the value the StateFlow already holds when collection starts, so
                // only later changes count, and the filter below passes only true values.
                kotlinx.coroutines.flow.Flow readyFlow = kotlinx.coroutines.flow.FlowKt.drop(kotlinx.coroutines.flow.FlowKt.asStateFlow(readyValue), 1);
                // merge collects all four sources at once, and the cellular signal flow also skips
                // its first value. conflate keeps only the newest trigger while PlaybackState is
                // still busy, so a burst of changes leads to fewer runs.
                kotlinx.coroutines.flow.Flow combinedFlow = kotlinx.coroutines.flow.FlowKt.conflate(kotlinx.coroutines.flow.FlowKt.merge(languageFlow, contentUpdateFlow, kotlinx.coroutines.flow.FlowKt.filter(readyFlow, (ready, continuation) -> ready), kotlinx.coroutines.flow.FlowKt.drop(SignalUtils.observeSignal((CellularMonitor) categoryViewModel.getCatalog()), 1)));
                PlaybackState playbackState = new PlaybackState(categoryViewModel, null);
                kotlinx.coroutines.flow.Flow combinedUpdates = kotlinx.coroutines.flow.FlowKt.onEach(combinedFlow, playbackState);
                categoryViewModel.getDispatchers().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(combinedUpdates, ioDispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(categoryViewModel));
                // Modal messages from the category flow are written into ReadyState by
                // CategoryModalObserver.
                kotlinx.coroutines.flow.Flow categoryFlow = categoryViewModel.getCategoryFlow();
                CategoryModalObserver categoryModalObserver = new CategoryModalObserver(categoryViewModel, null);
                kotlinx.coroutines.flow.Flow modalUpdates = kotlinx.coroutines.flow.FlowKt.onEach(categoryFlow, categoryModalObserver);
                categoryViewModel.getDispatchers().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(modalUpdates, ioDispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(categoryViewModel));
                return unit;
            }
        }
    }
}
