/*
 * Routes one-argument callbacks from the picture document screen into PictureDocumentViewModel,
 * with the action chosen by the switchId fixed at construction. Modal dismissals, the boolean
 * toggle and legacy snackbar messages build a new DocumentState from getDocumentState() and store
 * it in the shared uiState flow through a compareAndSet loop. Each of those does nothing when no
 * document state exists. The Throwable branch starts four long-lived collectors in the view
 * model's viewModelScope and restarts the page-view timer. The last two branches post
 * ChallengeEvent values to lazily created live data.
 */
package app.pictures;

import java.util.UUID;

import androidx.lifecycle.MutableLiveData;
import app.analytics.AnalyticsEventQueue;
import app.analytics.PageViewTimer;
import app.elbenix.ContentUpdateManager;
import app.util2.CommonHelpers;
import app.content3.ContentRepository2;
import app.content3.LanguageRepository;
import app.content3.UserStateRepository;
import app.content3.UserStateSource;
import app.dispatchers.AppDependencies;
import app.challenge.ChallengeEvent;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.Flow;
import app.flow.FlowSource;

import app.flow.StateFlowAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.Unit;
import app.messages.AlertModalMessage;
import app.messages.LegacyUserSnackbarMessage;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineDispatcher;
import app.ui.FlowDelegate;
import org.jw.jwlanguage.data.model.ContentKey;

/**
 * Each instance is bound to one view model and one switchId. invoke casts its argument to the type
 * its branch expects, so passing a value of any other type throws ClassCastException.
 */
public final class ContentPicturesViewModelHandler extends Lambda implements Function1 {
    /**
     * Values 0 to 5 each have their own case in invoke. Any other value takes the default branch,
     * which expects a Number.
     */
    public final int switchId;
    public final PictureDocumentViewModel viewModel;

    public ContentPicturesViewModelHandler(PictureDocumentViewModel pictureDocumentViewModel, int i) {
        // Arity 1 tells Lambda that this object is a one-argument function, matching Function1.
        super(1);
        this.switchId = i;
        this.viewModel = pictureDocumentViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PictureDocumentViewModel pictureDocumentViewModel = this.viewModel;
        switch (this.switchId) {
            case 0: {
                // A null message throws NullPointerException that names "it". Apart from this
                // check, the message content is not read.
                Intrinsics.checkNotNullParameter((SnackbarModalMessage) obj, "it");
                DocumentState documentState = pictureDocumentViewModel.getDocumentState();
                if (documentState != null) {
                    // The dismissed state is computed once from the snapshot taken before the
                    // loop. The loop then stores this same object whatever value it finds in
                    // uiState.
                    DocumentState documentStateDismissModalMessage = documentState.dismissModalMessage();
                    MutableStateFlow atomicStateRef;
                    Object value;
                    // Retry until the new state is stored atomically.
                    do {
                        atomicStateRef = pictureDocumentViewModel.uiState;
                        value = atomicStateRef.getValue();
                        DocumentUiState documentUiState = (DocumentUiState) value;
                    } while (!atomicStateRef.compareAndSet(value, documentStateDismissModalMessage));
                }
                return unit;
            }
            case 1: {
                // Alert dismissal takes the same path as the snackbar branch above: a fresh state
                // is computed once and swapped in.
                Intrinsics.checkNotNullParameter((AlertModalMessage) obj, "it");
                DocumentState documentState2 = pictureDocumentViewModel.getDocumentState();
                if (documentState2 != null) {
                    DocumentState documentStateDismissModalMessage2 = documentState2.dismissModalMessage();
                    MutableStateFlow atomicStateRef2;
                    Object value2;
                    do {
                        atomicStateRef2 = pictureDocumentViewModel.uiState;
                        value2 = atomicStateRef2.getValue();
                        DocumentUiState documentUiState2 = (DocumentUiState) value2;
                    } while (!atomicStateRef2.compareAndSet(value2, documentStateDismissModalMessage2));
                }
                return unit;
            }
            case 2: {
                Throwable th = (Throwable) obj;
                // Every collector below is started only when a document state exists. A null state
                // leaves the view model with no subscriptions from this branch.
                DocumentState documentState3 = pictureDocumentViewModel.getDocumentState();
                if (documentState3 != null) {
                    // Both download observers are keyed to the content key of the current item as
                    // it is at this moment. This branch does not re-key them later.
                    ContentKey contentKey = documentState3.currentItem.getContentKey();
                    FlowSource flowSourceBuffer = kotlinx.coroutines.flow.FlowKt.buffer(((ContentRepository2) pictureDocumentViewModel.getPictureRepository()).observeDownload(contentKey), 1);
                    // SessionLoad runs for each emission of the combined download, language,
                    // update-state and fetch streams. distinctUntilChanged first drops consecutive
                    // equal values.
                    Flow combinedFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(new FlowDelegate(flowSourceBuffer, 5), ((LanguageRepository) pictureDocumentViewModel.getLanguageRepository()).getLanguageStream(),
                            ((ContentUpdateManager) pictureDocumentViewModel.getContentUpdateManager()).getUpdateStateFlow(), kotlinx.coroutines.flow.FlowKt.buffer(CommonHelpers.fetchWithTimeout(pictureDocumentViewModel.getFetchAction()), 1)));
                    SessionLoad sessionLoad = new SessionLoad(pictureDocumentViewModel, null);
                    Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(combinedFlow, sessionLoad);
                    pictureDocumentViewModel.getDispatchers().getClass();
                    CoroutineDispatcher dispatcher = AppDependencies.dispatcher;
                    // launchIn ties the collector to viewModelScope, so it is cancelled when the
                    // view model is cleared. flowOn moves upstream work onto
                    // AppDependencies.dispatcher. The returned Job is discarded, so running this
                    // branch again launches a second set of collectors.
                    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(pictureDocumentViewModel));
                    // This is a second, separate subscription to the same download stream. It is
                    // buffered to one element and feeds EventCollector through FlowDelegate mode
                    // 6.
                    FlowSource flowSourceBuffer2 = kotlinx.coroutines.flow.FlowKt.buffer(((ContentRepository2) pictureDocumentViewModel.getPictureRepository()).observeDownload(contentKey), 1);
                    FlowDelegate flowDelegate = new FlowDelegate(flowSourceBuffer2, 6);
                    EventCollector eventCollector = new EventCollector(pictureDocumentViewModel, null);
                    Flow collectingFlow2 = kotlinx.coroutines.flow.FlowKt.onEach(flowDelegate, eventCollector);
                    pictureDocumentViewModel.getDispatchers().getClass();
                    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow2, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(pictureDocumentViewModel));
                    // The user state repository is reached through the view model's Lazy, so the
                    // first access here initializes it.
                    MutableStateFlow userState = ((UserStateRepository) (UserStateSource) ((Lazy) pictureDocumentViewModel.userState).getValue()).state;
                    FlowSource flowSourceBuffer3 = kotlinx.coroutines.flow.FlowKt.buffer(new StateFlowAdapter(userState), 1);
                    UserStateCollector userStateCollector = new UserStateCollector(pictureDocumentViewModel, null);
                    Flow collectingFlow3 = kotlinx.coroutines.flow.FlowKt.onEach(flowSourceBuffer3, userStateCollector);
                    pictureDocumentViewModel.getDispatchers().getClass();
                    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow3, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(pictureDocumentViewModel));
                    // Status flow emissions reach StateUpdater without extra buffering or
                    // de-duplication.
                    Flow statusFlow = pictureDocumentViewModel.getStatusFlow();
                    StateUpdater stateUpdater = new StateUpdater(pictureDocumentViewModel, null);
                    Flow collectingFlow4 = kotlinx.coroutines.flow.FlowKt.onEach(statusFlow, stateUpdater);
                    pictureDocumentViewModel.getDispatchers().getClass();
                    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow4, dispatcher), androidx.lifecycle.ViewModelKt.getViewModelScope(pictureDocumentViewModel));
                    PageViewTimer pageViewTimer = (PageViewTimer) ((AnalyticsEventQueue) pictureDocumentViewModel.isArchived.getValue()).pageTimer.getValue();
                    pageViewTimer.getClass();
                    // Setting startTime to the current wall-clock time and clearing duration
                    // restarts timing. Any duration accumulated before this branch ran is
                    // discarded.
                    pageViewTimer.startTime = System.currentTimeMillis();
                    pageViewTimer.duration = 0L;
                }
                return unit;
            }
            case 3: {
                // A null Boolean throws NullPointerException when booleanValue unboxes it, but
                // only if a document state exists.
                Boolean bool = (Boolean) obj;
                DocumentState documentState4 = pictureDocumentViewModel.getDocumentState();
                if (documentState4 != null) {
                    // Only the received boolean is passed as a meaningful value. The remaining
                    // null and false arguments are placeholders, and the final mask argument
                    // decides which of them copy$default replaces with the source state's values.
                    DocumentState documentStateCopy$default = DocumentState.copy$default(documentState4, null, null, null, null, false, false, false, null, null, bool.booleanValue(), 2047);
                    MutableStateFlow atomicStateRef3;
                    Object value3;
                    do {
                        atomicStateRef3 = pictureDocumentViewModel.uiState;
                        value3 = atomicStateRef3.getValue();
                        DocumentUiState documentUiState3 = (DocumentUiState) value3;
                    } while (!atomicStateRef3.compareAndSet(value3, documentStateCopy$default));
                }
                return unit;
            }
            case 4: {
                LegacyUserSnackbarMessage legacyUserSnackbarMessage = (LegacyUserSnackbarMessage) obj;
                Intrinsics.checkNotNullParameter(legacyUserSnackbarMessage, "userSnackbarMessage");
                DocumentState documentState5 = pictureDocumentViewModel.getDocumentState();
                if (documentState5 != null) {
                    SnackbarModalMessage.Companion.getClass();
                    // This is the opposite of the dismissal branches. The legacy message is
                    // converted into a SnackbarModalMessage and attached to the state as the modal
                    // to show.
                    DocumentState documentStateWithModalMessage = documentState5.withModalMessage(SnackbarModalMessageFactory.fromLegacySnackbarMessage(legacyUserSnackbarMessage));
                    MutableStateFlow atomicStateRef4;
                    Object value4;
                    do {
                        atomicStateRef4 = pictureDocumentViewModel.uiState;
                        value4 = atomicStateRef4.getValue();
                        DocumentUiState documentUiState4 = (DocumentUiState) value4;
                    } while (!atomicStateRef4.compareAndSet(value4, documentStateWithModalMessage));
                }
                return unit;
            }
            case 5: {
                UUID uuid = (UUID) obj;
                // A null session id throws NullPointerException that names "challengeSessionId".
                Intrinsics.checkNotNullParameter(uuid, "challengeSessionId");
                ((MutableLiveData) pictureDocumentViewModel.zoomLevel.getValue()).i(new ChallengeEvent(uuid));
                return unit;
            }
            default:
                ((MutableLiveData) pictureDocumentViewModel.isSelected.getValue()).i(new ChallengeEvent(((Number) obj).intValue()));
                return unit;
        }
    }
}
