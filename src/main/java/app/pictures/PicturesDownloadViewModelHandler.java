/*
 * Routes one-argument callbacks into PicturesViewModel, with the action chosen by switchId. Modal
 * dismissals change the shared uiState only while it holds a ReadyState, and they recompute the
 * dismissal from the freshest value on every compareAndSet attempt. A content key triggers
 * loadScenes for that single key. The default branch starts six collectors in viewModelScope on
 * AppDependencies.dispatcher. They carry download status, refresh status, repository requests, the
 * download queue, a combined language/update/ready/fetch stream and the status flow to their
 * handlers.
 */
package app.pictures;

import org.jw.jwlanguage.data.model.ContentKey;

import app.channels.EventChannel;
import app.channels.OverflowPolicy;
import app.elbenix.ContentUpdateManager;
import app.elbenix.ContentUpdateStateFlow;
import app.collections.CollectionHelpers;
import app.util2.CommonHelpers;
import app.content.FlowCollectorAdapter;
import app.content3.ContentRepository;
import app.content3.ContentRepository2;
import app.content3.ContentRepository3;
import app.content3.ContentRepository4;
import app.content3.LanguageRepository;
import app.dispatchers.AppDependencies;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.flow.ChannelFlow;
import kotlinx.coroutines.flow.Flow;
import app.flow.DownloadManagerFlow;
import kotlinx.coroutines.flow.Flow;
import app.flow.FlowSource;

import app.flow.SharedStream;
import app.flow.StateFlowAdapter;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.Unit;
import app.language.LanguageFlow;
import app.messages.AlertModalMessage;
import app.messages.SnackbarModalMessage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineDispatcher;
import app.ui.FlowDelegate;

/**
 * Each instance is bound to one view model and one switchId. invoke casts its argument to the type
 * its branch expects, so a value of another type throws ClassCastException.
 */
public final class PicturesDownloadViewModelHandler extends Lambda implements Function1 {
    public final int switchId;
    public final PicturesViewModel viewModel;

    public PicturesDownloadViewModelHandler(PicturesViewModel picturesViewModel, int i) {
        super(1);
        this.switchId = i;
        this.viewModel = picturesViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PicturesViewModel picturesViewModel = this.viewModel;
        switch (this.switchId) {
            case 0: {
                // A null message throws NullPointerException that names "it". The message content
                // is not read further.
                Intrinsics.checkNotNullParameter((SnackbarModalMessage) obj, "it");
                ReadyState readyStateCurrentState = picturesViewModel.currentState();
                // If currentState() returns null, the branch writes nothing.
                if (readyStateCurrentState != null) {
                    ReadyState readyStateDismissModalMessage = readyStateCurrentState.dismissModalMessage();
                    MutableStateFlow atomicStateRef;
                    Object value;
                    // Retry until the new state is stored atomically.
                    do {
                        // The replacement is computed again from the value just read on every
                        // attempt.
                        atomicStateRef = picturesViewModel.uiState;
                        value = atomicStateRef.getValue();
                        ScreenMarker screenMarker = (ScreenMarker) value;
                        // If uiState no longer holds a ReadyState, the loop exits and nothing is
                        // written. A non-ready screen is never replaced by a dismissal.
                        if (!(value instanceof ReadyState)) {
                            break;
                        }
                        readyStateDismissModalMessage = ((ReadyState) value).dismissModalMessage();
                    } while (!atomicStateRef.compareAndSet(value, readyStateDismissModalMessage));
                }
                return unit;
            }
            case 1: {
                // Alert dismissal follows the snackbar branch exactly, including the ReadyState
                // guard and the per-attempt recomputation.
                Intrinsics.checkNotNullParameter((AlertModalMessage) obj, "it");
                ReadyState readyStateCurrentState2 = picturesViewModel.currentState();
                if (readyStateCurrentState2 != null) {
                    ReadyState readyStateDismissModalMessage2 = readyStateCurrentState2.dismissModalMessage();
                    MutableStateFlow atomicStateRef2;
                    Object value2;
                    do {
                        atomicStateRef2 = picturesViewModel.uiState;
                        value2 = atomicStateRef2.getValue();
                        ScreenMarker screenMarker2 = (ScreenMarker) value2;
                        if (!(value2 instanceof ReadyState)) {
                            break;
                        }
                        readyStateDismissModalMessage2 = ((ReadyState) value2).dismissModalMessage();
                    } while (!atomicStateRef2.compareAndSet(value2, readyStateDismissModalMessage2));
                }
                return unit;
            }
            case 2: {
                ContentKey contentKey = (ContentKey) obj;
                Intrinsics.checkNotNullParameter(contentKey, "contentKey");
                // The key is wrapped in a one-element list, so a single key goes through the same
                // loadScenes path as a batch.
                picturesViewModel.loadScenes(CollectionHelpers.listOf(contentKey));
                return unit;
            }
            default: {
                Throwable th = (Throwable) obj;
                // Download-status events from the lazily created channel reach DownloadStatusTask
                // with no extra buffering.
                ChannelFlow downloadStatusFlow = kotlinx.coroutines.flow.FlowKt.asFlow((EventChannel) picturesViewModel.downloadStatusChannel.getValue());
                DownloadStatusTask downloadStatusTask = new DownloadStatusTask(picturesViewModel, null);
                Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(downloadStatusFlow, downloadStatusTask);
                picturesViewModel.getDispatchers().getClass();
                CoroutineDispatcher dispatcher = AppDependencies.dispatcher;
                // The Job returned by launchIn is discarded, so this collector stops only when
                // viewModelScope is cancelled. Invoking this branch again launches a second set of
                // collectors alongside the first.
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(picturesViewModel));
                // Unlike the download-status stream, the refresh-status stream gets a one-element
                // buffer with the DROP_LATEST overflow policy before RefreshStatusTask collects
                // it.
                Flow refreshStatusFlow = kotlinx.coroutines.flow.FlowKt.bufferWithOverflow(kotlinx.coroutines.flow.FlowKt.asFlow((EventChannel) picturesViewModel.refreshStatusChannel.getValue()), 1, OverflowPolicy.DROP_LATEST);
                RefreshStatusTask refreshStatusTask = new RefreshStatusTask(picturesViewModel, null);
                Flow collectingFlow2 = kotlinx.coroutines.flow.FlowKt.onEach(refreshStatusFlow, refreshStatusTask);
                picturesViewModel.getDispatchers().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow2, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(picturesViewModel));
                // The picture repository's request handler is a lazily created SharedStream. It is
                // wrapped in DownloadManagerFlow mode 2 and feeds CollectValueTask.
                SharedStream requests = (SharedStream) ((ContentRepository3) picturesViewModel.getPictureRepository()).requestHandler.getValue();
                DownloadManagerFlow downloadManagerFlow = new DownloadManagerFlow(requests, 2);
                CollectValueTask collectValueTask = new CollectValueTask(picturesViewModel, null);
                Flow collectingFlow3 = kotlinx.coroutines.flow.FlowKt.onEach(downloadManagerFlow, collectValueTask);
                picturesViewModel.getDispatchers().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow3, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(picturesViewModel));
                // The document repository and its download queue are both obtained through lazy
                // values, so either may be created here. The queue passes through
                // DownloadManagerFlow mode 1 and FlowCollectorAdapter before reaching
                // CollectValueStateTask.
                SharedStream downloadQueue = (SharedStream) ((ContentRepository2) (ContentRepository) ((Lazy) picturesViewModel.documentRepository).getValue()).downloadQueue.getValue();
                DownloadManagerFlow downloadManagerFlow2 = new DownloadManagerFlow(downloadQueue, 1);
                FlowCollectorAdapter flowCollectorAdapter = new FlowCollectorAdapter(downloadManagerFlow2, 1);
                CollectValueStateTask collectValueStateTask = new CollectValueStateTask(picturesViewModel, null);
                Flow collectingFlow4 = kotlinx.coroutines.flow.FlowKt.onEach(flowCollectorAdapter, collectValueStateTask);
                picturesViewModel.getDispatchers().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow4, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(picturesViewModel));
                LanguageFlow languageStream = ((LanguageRepository) picturesViewModel.getLanguageRepository()).getLanguageStream();
                ContentUpdateStateFlow updateStateFlow = ((ContentUpdateManager) picturesViewModel.getContentUpdateManager()).getUpdateStateFlow();
                MutableStateFlow readyState = (MutableStateFlow) ((ContentRepository4) picturesViewModel.getDocumentRepository()).readyState.getValue();
                // The repository's ready-state StateFlow is adapted to a plain flow and buffered
                // to one element. FlowDelegate mode 7 then wraps it for the combination.
                FlowSource readyStateBuffer = kotlinx.coroutines.flow.FlowKt.buffer(new StateFlowAdapter(readyState), 1);
                // GroupRefresh runs once for each distinct combined value of language, update
                // state, ready state and the fetch result. Consecutive equal combinations are
                // dropped.
                Flow combinedFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(languageStream, updateStateFlow, new FlowDelegate(readyStateBuffer, 7), kotlinx.coroutines.flow.FlowKt.buffer(CommonHelpers.fetchWithTimeout(picturesViewModel.getFetchAction()), 1)));
                GroupRefresh groupRefresh = new GroupRefresh(picturesViewModel, null);
                Flow collectingFlow5 = kotlinx.coroutines.flow.FlowKt.onEach(combinedFlow, groupRefresh);
                picturesViewModel.getDispatchers().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow5, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(picturesViewModel));
                Flow statusFlow = picturesViewModel.getStatusFlow();
                StatusTask statusTask = new StatusTask(picturesViewModel, null);
                // Status flow emissions go straight to StatusTask. This is the last collector
                // started.
                Flow collectingFlow6 = kotlinx.coroutines.flow.FlowKt.onEach(statusFlow, statusTask);
                picturesViewModel.getDispatchers().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow6, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(picturesViewModel));
                return unit;
            }
        }
    }
}
