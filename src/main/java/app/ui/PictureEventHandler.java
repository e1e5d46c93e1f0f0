/*
 * Runs one of several single-argument callbacks against a shared HomeViewModel, with the branch
 * chosen by the classId fixed at construction. Most branches either post a ChallengeEvent to one
 * of the view model's LiveData tabs or replace the view model's homeState with an edited copy of
 * its current ReadyState, using a compareAndSet retry loop. Branch 3 is a setup step that launches
 * a series of flow collectors in the view model's scope on the default dispatcher, each handing
 * values to a collector object that holds the view model. Every branch returns Unit.
 */
package app.ui;

import java.util.UUID;

import androidx.lifecycle.ViewModelKt;
import app.elbenix.ContentUpdateStateFlow;
import app.elbenix.ContentUpdateManager;
import app.content2.VideoCardItem;
import app.content3.ContentManager;
import app.content3.ContentRepository2;
import app.content3.ContentRepository4;
import app.content3.EventBus;
import app.content3.FlashcardRepository;
import app.content3.LanguageRepository;
import app.content3.VideoContentDao;
import app.core.AppEnvironment;
import app.event.ChallengeEvent;
import app.messages.LegacyUserSnackbarMessage;
import app.messages.SnackbarModalMessage;
import app.messages.SnackbarModalMessageFactory;
import app.network.FlowAdapter;
import search.DatabaseProvider;
import search.SearchIndexer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.BufferOverflow;
import org.jw.jwlanguage.data.model.ContentKey;

public final class PictureEventHandler extends Lambda implements Function1 {
    /**
     * Target of every branch; the same instance is also handed to each collector created in branch
     * 3.
     */
    public final HomeViewModel viewModel;
    // Selects which of the merged lambda bodies runs.
    public final int classId;

    public PictureEventHandler(HomeViewModel homeViewModel, int i) {
        // The argument 1 is the lambda's arity, since every branch takes exactly one argument.
        super(1);
        this.classId = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Values 0 to 6 pick a named branch; any other value, including a negative one, falls to
        // the default branch, which expects a Number.
        switch (classId) {
            case 0:
                // The caller must pass a VideoCardItem; any other type fails this cast before the
                // null check runs.
                VideoCardItem videoCardItem = (VideoCardItem) obj;
                Intrinsics.checkNotNullParameter(videoCardItem, "videoCardItem");
                // A card whose selected file is already on disk posts a ChallengeEvent to the
                // collections tab; otherwise the view model handles the item. postValue may be
                // called from any thread, and if two values are posted before the main thread
                // delivers them, observers see only the later one.
                if (videoCardItem.isSelectedFileOnDisk()) {
                    ((androidx.lifecycle.MutableLiveData) viewModel.collectionsTab.getValue()).postValue(new ChallengeEvent(videoCardItem));
                } else {
                    viewModel.handleItemAction(videoCardItem);
                }
                return Unit.INSTANCE;
            case 1:
                ContentKey contentKey = (ContentKey) obj;
                Intrinsics.checkNotNullParameter(contentKey, "contentKey");
                // prefetchItems takes a set, so the single key is wrapped in a one-element set.
                viewModel.prefetchItems(kotlin.collections.SetsKt.setOf(contentKey));
                return Unit.INSTANCE;
            case 2:
                SnackbarModalMessage snackbarModalMessage = (SnackbarModalMessage) obj;
                Intrinsics.checkNotNullParameter(snackbarModalMessage, "it");
                ReadyState homeState = viewModel.getHomeState();
                // A null from getHomeState means there is no ReadyState to edit, so the branch
                // does nothing.
                if (homeState != null) {
                    ReadyState copyWithNewModalMessage = homeState.clearModalMessage();
                    HomeViewModel homeViewModel = viewModel;
                    kotlinx.coroutines.flow.MutableStateFlow atomicRef;
                    Object value;
                    // The loop re-reads homeState and retries compareAndSet until it succeeds; the
                    // replacement was built before the loop, so every retry writes that same
                    // object.
                    do {
                        atomicRef = homeViewModel.homeState;
                        value = atomicRef.getValue();
                        HomeState homeState2 = (HomeState) value;
                    } while (!atomicRef.compareAndSet(value, copyWithNewModalMessage));
                }
                return Unit.INSTANCE;
            case 3:
                Throwable th = (Throwable) obj;
                // receiveAsFlow delivers each channel element to only one collector, so the update
                // channel's items are consumed here.
                kotlinx.coroutines.flow.Flow updateChannelFlow = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(viewModel.getUpdateChannel());
                UpdateChannelCollector updateChannelCollector = new UpdateChannelCollector(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow = kotlinx.coroutines.flow.FlowKt.onEach(updateChannelFlow, updateChannelCollector);
                viewModel.getDownloads().getClass();
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // flowOn moves everything upstream of it, including the onEach collector, onto
                // Dispatchers.Default. launchIn starts collection in viewModelScope, which is
                // cancelled when the view model is cleared. Each collector below follows this same
                // pattern.
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                // buffer with capacity 1 and DROP_LATEST holds at most one pending trigger while
                // the collector is busy and discards any others, so a burst of five triggers
                // produces at most one extra run after the current one.
                kotlinx.coroutines.flow.Flow triggerFlow = kotlinx.coroutines.flow.FlowKt.buffer(kotlinx.coroutines.flow.FlowKt.receiveAsFlow((kotlinx.coroutines.channels.BufferedChannel) viewModel.updateTrigger.getValue()), 1, BufferOverflow.DROP_LATEST);
                UpdateTriggerCollector updateTriggerCollector = new UpdateTriggerCollector(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow2 = kotlinx.coroutines.flow.FlowKt.onEach(triggerFlow, updateTriggerCollector);
                viewModel.getDownloads().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow2, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                kotlinx.coroutines.flow.MutableSharedFlow downloaderFlow = (kotlinx.coroutines.flow.MutableSharedFlow) ((ContentRepository2) viewModel.getContentRepository()).downloader.getValue();
                kotlinx.coroutines.flow.SharedFlow downloaderSignals = new kotlinx.coroutines.flow.SharedFlow(downloaderFlow, 1);
                DownloaderCollector downloaderCollector = new DownloaderCollector(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow3 = kotlinx.coroutines.flow.FlowKt.onEach(downloaderSignals, downloaderCollector);
                viewModel.getDownloads().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow3, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                // cacheStore is a Lazy, so this getValue may create the content manager on first
                // use.
                kotlinx.coroutines.flow.MutableSharedFlow remoteSyncFlow = (kotlinx.coroutines.flow.MutableSharedFlow) ((ContentManager) (VideoContentDao) ((kotlin.Lazy) viewModel.cacheStore).getValue()).remoteSyncer.getValue();
                kotlinx.coroutines.flow.SharedFlow remoteSyncSignals = new kotlinx.coroutines.flow.SharedFlow(remoteSyncFlow, 3);
                RemoteSyncCollector remoteSyncCollector = new RemoteSyncCollector(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow4 = kotlinx.coroutines.flow.FlowKt.onEach(remoteSyncSignals, remoteSyncCollector);
                viewModel.getDownloads().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow4, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                FlowAdapter languageStream = ((LanguageRepository) viewModel.getSession()).getLanguageStream();
                ContentUpdateStateFlow updateStateFlow = ((ContentUpdateManager) viewModel.getPlayerController()).getUpdateStateFlow();
                kotlinx.coroutines.flow.MutableStateFlow readyStateFlow = (kotlinx.coroutines.flow.MutableStateFlow) ((ContentRepository4) viewModel.getProfileStore()).readyState.getValue();
                // drop(1) skips the value the state flow holds at subscription, so only later
                // ready-state changes are merged. The flashcard, storage-root and network-state
                // flows are trimmed the same way.
                kotlinx.coroutines.flow.Flow readyStates = kotlinx.coroutines.flow.FlowKt.drop(kotlinx.coroutines.flow.FlowKt.asStateFlow(readyStateFlow), 1);
                // Language changes, content-update state, ready-state changes and network changes
                // merge into one stream. conflate keeps only the newest value while
                // CombinedStateCollector is busy, so that collector may skip intermediate values.
                kotlinx.coroutines.flow.Flow combinedFlow = kotlinx.coroutines.flow.FlowKt.conflate(kotlinx.coroutines.flow.FlowKt.merge(languageStream, updateStateFlow, new MappedFlow(readyStates, 0), kotlinx.coroutines.flow.FlowKt.drop(app.util2.ConnectivityHelpers.stableNetworkState(viewModel.getCatalog()), 1)));
                CombinedStateCollector combinedStateCollector = new CombinedStateCollector(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow5 = kotlinx.coroutines.flow.FlowKt.onEach(combinedFlow, combinedStateCollector);
                viewModel.getDownloads().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow5, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                kotlinx.coroutines.flow.MutableStateFlow flashcardFlow = ((FlashcardRepository) (EventBus) ((kotlin.Lazy) viewModel.settingsRepository).getValue()).flashcardFlow;
                kotlinx.coroutines.flow.Flow flashcards = kotlinx.coroutines.flow.FlowKt.drop(kotlinx.coroutines.flow.FlowKt.asStateFlow(flashcardFlow), 1);
                FlashcardCollector flashcardCollector = new FlashcardCollector(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow6 = kotlinx.coroutines.flow.FlowKt.onEach(flashcards, flashcardCollector);
                viewModel.getDownloads().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow6, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                kotlinx.coroutines.flow.MutableStateFlow storageRootFlow = (kotlinx.coroutines.flow.MutableStateFlow) ((ContentRepository2) viewModel.getContentRepository()).storageRoot.getValue();
                kotlinx.coroutines.flow.Flow storageRoots = kotlinx.coroutines.flow.FlowKt.drop(kotlinx.coroutines.flow.FlowKt.asStateFlow(storageRootFlow), 1);
                MappedFlow mappedStorageRoots = new MappedFlow(storageRoots, 1);
                StorageRootCollector storageRootCollector = new StorageRootCollector(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow7 = kotlinx.coroutines.flow.FlowKt.onEach(mappedStorageRoots, storageRootCollector);
                viewModel.getDownloads().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow7, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                // The two collectors below are registered only if the search indexer reports
                // enabled at the moment this branch runs; the check is made once per call.
                if (((SearchIndexer) (DatabaseProvider) ((kotlin.Lazy) viewModel.connectivityState).getValue()).isEnabled()) {
                    // debounce passes a home state only after 300 ms with no newer state, so
                    // states at 0 ms and 200 ms yield just the second one, at 500 ms.
                    // transformLatest then cancels the work for an older state when a newer one
                    // arrives, and filterNotNull drops null results from DelegatingFlow.
                    kotlinx.coroutines.flow.Flow debouncedStates = kotlinx.coroutines.flow.FlowKt.debounce(kotlinx.coroutines.flow.FlowKt.asStateFlow(viewModel.homeState), 300L);
                    kotlinx.coroutines.flow.Flow latestStates = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.filterNotNull(new DelegatingFlow(debouncedStates, 0)), new CacheStore(3, null, 0));
                    HomeStateCollector homeStateCollector = new HomeStateCollector(viewModel, null);
                    kotlinx.coroutines.flow.Flow collectingFlow8 = kotlinx.coroutines.flow.FlowKt.onEach(latestStates, homeStateCollector);
                    viewModel.getDownloads().getClass();
                    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow8, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                    kotlinx.coroutines.flow.MutableStateFlow debugFlag = ((AppEnvironment) viewModel.getAccountRepo()).debugFlag;
                    // Without drop, collecting the debug flag delivers its current value at once,
                    // then each later change; the update-state flow below behaves the same way.
                    kotlinx.coroutines.flow.StateFlow debugFlagFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(debugFlag);
                    DebugFlagCollector debugFlagCollector = new DebugFlagCollector(viewModel, null);
                    kotlinx.coroutines.flow.Flow collectingFlow9 = kotlinx.coroutines.flow.FlowKt.onEach(debugFlagFlow, debugFlagCollector);
                    viewModel.getDownloads().getClass();
                    kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow9, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                }
                kotlinx.coroutines.flow.MutableStateFlow updateState = ((ContentUpdateManager) viewModel.getPlayerController()).updateState;
                kotlinx.coroutines.flow.StateFlow updateStates = kotlinx.coroutines.flow.FlowKt.asStateFlow(updateState);
                UpdateStateCollector updateStateCollector = new UpdateStateCollector(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow10 = kotlinx.coroutines.flow.FlowKt.onEach(updateStates, updateStateCollector);
                viewModel.getDownloads().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow10, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                kotlinx.coroutines.flow.Flow builtStateFlow = viewModel.buildStateFlow();
                BuiltStateCollector builtStateCollector = new BuiltStateCollector(viewModel, null);
                kotlinx.coroutines.flow.Flow collectingFlow11 = kotlinx.coroutines.flow.FlowKt.onEach(builtStateFlow, builtStateCollector);
                viewModel.getDownloads().getClass();
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.flowOn(collectingFlow11, dispatcher), ViewModelKt.getViewModelScope(viewModel));
                return Unit.INSTANCE;
            case 4:
                // obj must be a non-null Boolean; unboxing a null throws here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                HomeViewModel homeViewModel2 = viewModel;
                ReadyState homeState3 = homeViewModel2.getHomeState();
                if (homeState3 != null) {
                    // The copy is built once from the ReadyState snapshot and carries the received
                    // Boolean. The loop below then installs it the same way as in branch 2.
                    ReadyState copyWithDebugMode = ReadyState.copy$default(homeState3, null, null, null, false, null, null, null, false, false, booleanValue, null, false, false, false, false, null, 130047);
                    HomeViewModel homeViewModel3 = homeViewModel2;
                    kotlinx.coroutines.flow.MutableStateFlow atomicRef;
                    Object value;
                    do {
                        atomicRef = homeViewModel3.homeState;
                        value = atomicRef.getValue();
                        HomeState homeState2 = (HomeState) value;
                    } while (!atomicRef.compareAndSet(value, copyWithDebugMode));
                }
                return Unit.INSTANCE;
            case 5:
                LegacyUserSnackbarMessage legacyUserSnackbarMessage = (LegacyUserSnackbarMessage) obj;
                Intrinsics.checkNotNullParameter(legacyUserSnackbarMessage, "userSnackbarMessage");
                ReadyState homeState4 = viewModel.getHomeState();
                if (homeState4 != null) {
                    SnackbarModalMessage.Companion.getClass();
                    // SnackbarModalMessageFactory converts the legacy message into a modal
                    // message, which withModalMessage attaches to a copy of the current ready
                    // state.
                    ReadyState withModalMessage = homeState4.withModalMessage(SnackbarModalMessageFactory.fromLegacySnackbarMessage(legacyUserSnackbarMessage));
                    HomeViewModel homeViewModel4 = viewModel;
                    kotlinx.coroutines.flow.MutableStateFlow atomicRef;
                    Object value;
                    do {
                        atomicRef = homeViewModel4.homeState;
                        value = atomicRef.getValue();
                        HomeState homeState2 = (HomeState) value;
                    } while (!atomicRef.compareAndSet(value, withModalMessage));
                }
                return Unit.INSTANCE;
            case 6:
                UUID uuid = (UUID) obj;
                // UUIDs, ints and on-disk VideoCardItems each produce a ChallengeEvent, but each
                // goes to a different LiveData: downloads, scenes and collections.
                Intrinsics.checkNotNullParameter(uuid, "challengeSessionId");
                ((androidx.lifecycle.MutableLiveData) viewModel.downloadTab.getValue()).postValue(new ChallengeEvent(uuid));
                return Unit.INSTANCE;
            default:
                // Reached for every classId above 6 or below 0. obj must be a Number, and intValue
                // narrows wider values, so 3.9 becomes 3.
                int intValue = ((Number) obj).intValue();
                ((androidx.lifecycle.MutableLiveData) viewModel.scenesTab.getValue()).postValue(new ChallengeEvent(intValue));
                return Unit.INSTANCE;
        }
    }
}
