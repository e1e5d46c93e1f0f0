/*
 * Keeps the Pictures screen's state and carries out its actions. refreshPicturesScreen fetches an
 * All tab and a Downloaded tab from two repositories, each as two tasks run in parallel. It then
 * publishes a no-content state, a fresh ReadyState, or a copy of the current one into uiState.
 * After the first refresh, collectStatuses feeds repository statuses into two channels: item
 * statuses patch the All tab, while installed or failed items and language, update, content or
 * network changes trigger reloads. User actions go through updateState, which acts only while a
 * ReadyState is shown; activeJob, downloadEvent and pendingItems keep deletions and downloads from
 * being started twice.
 */
package app.pictures

import androidx.lifecycle.viewModelScope
import app.bridge.ArchiveDownloadPipeline
import app.content.uninstall.ContentUninstallerApi as ArchiveProcessingJob
import app.content.uninstall.DownloadEvent
import app.content.uninstall.DocumentStore
import org.jw.jwlanguage.data.model.ContentKey
import app.content.uninstall.ExtensionHolder
import app.content3.ContentRepository
import app.content3.ContentRepository2
import app.content3.ContentRepository3
import app.content3.MediaRepository
import app.content3.getSceneDocumentCards
import app.content3.getPictureDocumentCards
import app.content3.getDownloadedScenesGroup
import app.content3.getDownloadedPictureDocumentsGroup
import app.content3.toContentState
import app.downloads.ContentState
import app.downloads2.DocumentCard
import app.downloads2.DownloadedItemsGroup
import app.job.JobOutcome
import app.job.LoggingConfig
import app.job.ParallelConfig
import app.messages.ModalMessageUiState
import app.messages.SnackbarModalMessageFactory
import app.network.CellularMonitor
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import kotlin.time.Duration.Companion.seconds
import app.core.StringResolver
import app.content3.LanguageRepository
import app.content3.ValueSource
import app.downloads.LocalizedStringDictionary
import app.result.Success
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import app.challenge.ChallengeEvent
import app.content.FlowCollectorAdapter
import app.content.uninstall.ContentUninstaller
import app.content.uninstall.DownloadViewModel
import app.content.uninstall.answerDownloadOverCellular
import app.content3.ContentRepository4
import app.downloads2.DownloadedGroupsHelper
import app.downloads2.DownloadedItemCard
import app.elbenix.ContentUpdateManager
import app.messages.ConfirmationModalMessage
import app.ui.ContentStateReducer
import app.ui.FlowDelegate
import app.util2.ConnectivityHelpers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import org.jw.jwlanguage.global.task.InstallSceneWorker
import org.koin.core.component.get

/**
 * downloadedOnly is read only when a fresh ReadyState is built, choosing the Downloaded tab
 * instead of All as the starting tab.
 */
class PicturesViewModel(
    private val downloadedOnly: Boolean) : ExtensionHolder() {

    /**
     * Resolved through Koin on first access; several methods cast it to ContentRepository3, so the
     * bound instance has to implement that type or those casts throw.
     */
    @get:JvmName("pictureRepositoryValue")
    private val pictureRepository: ContentRepository by inject(ContentRepository::class.java)

    /**
     * Resolved through Koin on first access; it is cast to ContentRepository2 when statuses are
     * collected and card states are built.
     */
    private val documentRepository: MediaRepository by inject(MediaRepository::class.java)

    /**
     * Non-null while a download-all is under way; downloadAll does nothing while it is set, and
     * declining the cellular confirmation cancels the work and clears it.
     */
    var downloadEvent: DownloadEvent? = null

    /**
     * Starts as PicturesLoading, and refreshPicturesScreen compares against that exact instance to
     * tell the first load from later reloads.
     */
    @JvmField internal val uiState: MutableStateFlow<ScreenMarker> = MutableStateFlow(PicturesLoading)

    /**
     * Read-only view used by currentState, so every read of the screen state goes through one
     * place.
     */
    private val stateSource: StateFlow<ScreenMarker> by lazy { uiState.asStateFlow() }

    /**
     * Created once on first access as a shared flow with no replay, so a collector sees only
     * values emitted after it subscribes.
     */
    val sceneStatusFlow: Flow<Pair<String, String?>> by lazy {
        MutableSharedFlow<Pair<String, String?>>()
    }

    private val refreshJob: suspend () -> Unit by lazy<suspend () -> Unit> {
        { refreshPicturesScreen() }
    }

    /** The scenes to open (openScene), which the screen opens (ScreenNavigationCallback 2). */
    val downloadStatusFlow: MutableLiveData<ChallengeEvent> by lazy {
        MutableLiveData<ChallengeEvent>()
    }

    /**
     * A reference to loadScenes, created on first use.
     */
    private val loadJob: (Set<ContentKey>) -> Unit by lazy<(Set<ContentKey>) -> Unit> { ::loadScenes }

    /**
     * downloadContent starts a download only when this map has no entry for the key; the map is
     * also handed to answerDownloadOverCellular when a cellular confirmation is answered.
     */
    internal val pendingItems: MutableMap<ContentKey, DocumentStore> = mutableMapOf()

    /**
     * The index must be a valid PicturesTab ordinal, or values()[index] throws.
     */
    private val tabJob: (Int) -> Unit by lazy<(Int) -> Unit> {
        { index -> updateState { ReadyState.copy(this, null, null, null, PicturesTab.values()[index], false, false, null, 119) } }
    }

    /**
     * Holds the uninstaller while a deletion's flow is being collected; loadScenes refuses a new
     * deletion while it is set, and a "ConfirmDeleteContent" answer is routed to it.
     */
    var activeJob: ArchiveProcessingJob? = null
    private val selectionJob: () -> Boolean by lazy<() -> Boolean> { ::resetSelection }

    /**
     * A rendezvous channel (no buffer), so applyItemDownloadState and applyItemRefreshState
     * suspend in send until the collector takes the status.
     */
    private val downloadStatusChannel: Channel<ContentState> by lazy { Channel<ContentState>() }

    /**
     * Also unbuffered; the collector adds its own one-slot buffer that drops new signals when
     * full, so a burst of finished downloads during one reload queues at most one more.
     */
    private val refreshStatusChannel: Channel<Unit> by lazy { Channel<Unit>() }

    /**
     * The first refresh runs on creation; once it finishes, including on cancellation, the status
     * and refresh collectors start.
     */
    init {
        viewModelScope.launch {
            refreshPicturesScreen()
        }.invokeOnCompletion {
            // invokeOnCompletion runs whether the first refresh succeeded, failed or was
            // cancelled, so the collectors are never started before that refresh has ended.
            collectStatuses()
        }
    }

    /**
     * The collectors PicturesDownloadViewModelHandler's default case started: the scenes' and picture
     * documents' statuses update the All tab; a finished or failed download, and a change of language,
     * content update, installed content or network, reload the screen.
     */
    private fun collectStatuses() {
        // Each status goes through ContentStateReducer with the current ReadyState, and the result
        // must be a ReadyState for the cast to hold.
        downloadStatusChannel.receiveAsFlow().onEach { status -> updateState { ContentStateReducer(status, 3).invoke(this) as ReadyState } }.launchIn(viewModelScope)
        // Example: three items finish while a reload runs; the first signal fills the buffer, the
        // next two are dropped, so exactly one more reload follows.
        refreshStatusChannel.receiveAsFlow().buffer(1, BufferOverflow.DROP_LATEST).onEach { LaunchViewModelDataTask(this) }.launchIn(viewModelScope)
        (pictureRepository as ContentRepository3).contentStates.onEach { CollectValueTask(this, null)(it) }.launchIn(viewModelScope)
        // Each value from the adapter is cast to ContentState before it is handed to the task.
        FlowCollectorAdapter((documentRepository as ContentRepository2).stateEmitter, 1).onEach { CollectValueStateTask(this, null)(it as ContentState) }.launchIn(viewModelScope)
        // drop(1) on the content-ready and network sources skips the value they already hold when
        // collection starts, and conflate keeps only the newest change while a reload is running.
        merge(
            (getLanguageRepository() as LanguageRepository).getLanguageStream(),
            (getContentUpdateManager() as ContentUpdateManager).getUpdateStateFlow(),
            FlowDelegate(((getContentRepository() as ContentRepository4).readyState.value as MutableStateFlow<*>).drop(1), 7),
            ConnectivityHelpers.stableNetworkState(getCatalog()).drop(1),
        ).conflate().onEach { refreshPicturesScreen() }.launchIn(viewModelScope)
    }

    /**
     * Does nothing until a ReadyState exists. A status whose contentId appears on the All tab is
     * forwarded to patch that card; an INSTALLED or ERROR status also asks for a full reload.
     */
    internal suspend fun applyItemDownloadState(status: ContentState) {
        val current = currentState() ?: return
        val tabData = current.allTab

        // Example: a status for content not listed on the All tab is not forwarded, but if it is
        // INSTALLED it still triggers a reload.
        if (tabData.contentStatusesByContentId.containsKey(status.getContentKey().contentId)) {
            downloadStatusChannel.send(status)
        }
        when (status.getFileStatus()) {
            FileStatus.INSTALLED,
            FileStatus.ERROR -> refreshStatusChannel.send(Unit)

            else -> {}
        }
    }

    /**
     * Routes a status the same way as applyItemDownloadState: All-tab patch when the content is
     * listed, and a reload on INSTALLED or ERROR.
     */
    internal suspend fun applyItemRefreshState(status: ContentState) {
        val current = currentState() ?: return
        val tabData = current.allTab

        if (tabData.contentStatusesByContentId.containsKey(status.getContentKey().contentId)) {
            downloadStatusChannel.send(status)
        }
        when (status.getFileStatus()) {
            FileStatus.INSTALLED,
            FileStatus.ERROR -> refreshStatusChannel.send(Unit)

            else -> {}
        }
    }

    /**
     * The two tabs and the strings are fetched one after another before any state is chosen, so
     * each call publishes at most one new state.
     */
    internal suspend fun refreshPicturesScreen() {
        val startTime = System.nanoTime()

        try {
            // Captured before fetching, so a state published while the fetches run does not change
            // which branch is taken.
            val isEmpty = uiState.value === PicturesLoading
            val allTab = fetchAllTabData()
            val downloadedTab = fetchDownloadedTabData()
            val localizedStrings = primaryLanguageLocalizedStrings()
            // Only the All tab decides whether content exists; downloaded items alone do not
            // count.
            val hasData = allTab.allSceneCardModels.isNotEmpty() || allTab.allPictureDocumentCards.isNotEmpty()

            when {
                // Example: no scene cards and no picture document cards gives the not-available
                // state, whatever the Downloaded tab holds.
                !hasData -> {
                    uiState.update { current -> ContentNotAvailableInThisLanguage(localizedStrings) }
                }

                // First load, or a screen that is not ready, such as after a not-available state,
                // gets a new ReadyState with no modal message shown.
                isEmpty || currentState() == null -> {
                    uiState.update { current ->
                        val tabSelection = if (downloadedOnly) PicturesTab.Downloaded else PicturesTab.All
                        ReadyState(
                            localizedStrings,
                            allTab,
                            downloadedTab,
                            tabSelection,
                            false,
                            false,
                            ModalMessageUiState(null, null, null))
                    }
                }

                else -> {
                    // Otherwise the current ReadyState is copied with the new strings and tabs, so
                    // it is not rebuilt from scratch.
                    currentState()?.let { current ->
                        val updated = ReadyState.copy(current,
                            localizedStrings,
                            allTab,
                            downloadedTab, null, false, false, null, 120)
                        uiState.update { updated }
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; any other error is logged and
            // the previous state stays on screen.
            if (e is CancellationException) throw e
            Timber.e(e, "Exception when refreshing Pictures screen")
        }

        val duration = System.nanoTime() - startTime
        // Nanoseconds to whole milliseconds, e.g. 12,345,678 ns / 1e6 = 12.35, which rounds to 12.
        val durationInMs = kotlin.math.round(duration / 1e6)
        Timber.d("Took ${durationInMs.toInt()}[ms] to refresh Pictures screen")
    }

    /**
     * Fetches first and reads the current state afterwards, so the copy is based on the newest
     * state; does nothing unless the screen is ready.
     */
    internal suspend fun updateDownloadedTab() {
        val downloadedTab = fetchDownloadedTabData()
        val current = currentState() ?: return
        val updated = ReadyState.copy(current, null, null, downloadedTab, null, false, false, null, 123)
        uiState.update { updated }
    }

    /**
     * Null for any state that is not a ReadyState, such as PicturesLoading.
     */
    fun currentState(): ReadyState? = stateSource.value as? ReadyState

    private fun getPictureRepository(): ContentRepository = pictureRepository

    /** The app's strings in the user's primary language. */
    private fun primaryLanguageLocalizedStrings(): LocalizedStringDictionary =
        KoinJavaComponent.get<StringResolver>(StringResolver::class.java)
            .getTranslations((KoinJavaComponent.get<ValueSource>(ValueSource::class.java) as LanguageRepository).languageCode)

    /**
     * Deletes the content of [contentIds]: ContentUninstaller asks the user to confirm (ActionHandler 0
     * shows its states), then UninstallContentWorker uninstalls it; once it ends or is cancelled, the
     * screen leaves its deleting state and reloads. Does nothing for an empty set or while activeJob is set.
     */
    fun loadScenes(contentIds: Set<ContentKey>) {
        // Example: an empty selection, or a second delete while one is running, returns without
        // launching anything.
        if (contentIds.isEmpty() || activeJob != null) return
        viewModelScope.launch {
            val uninstaller = get<ArchiveProcessingJob>()
            // Set before collecting, so a confirmation answer that arrives during the collection
            // can reach the uninstaller.
            activeJob = uninstaller
            (uninstaller as ContentUninstaller).observe(this, contentIds).collect(ActionHandler(this@PicturesViewModel, 0))
            activeJob = null
            // After the flow completes, activeJob is cleared, the state is copied, and a full
            // reload picks up the removed content.
            updateState { ReadyState.copy(this, null, null, null, null, false, false, null, 95) }
            refreshPicturesScreen()
        }
    }

    /**
     * Passing the ordinal of a real PicturesTab keeps the index inside tabJob's values() lookup.
     */
    fun selectTab(tab: PicturesTab) = tabJob(tab.ordinal)

    /** A card's download: ContentInstaller checks the size, then enqueues the content's install worker. */
    fun downloadContent(key: ContentKey) {
        // Skipped when the key already has a pending entry, so a second tap does not start a
        // second download.
        if (pendingItems[key] == null) viewModelScope.launch { ContentKeyLoad(this@PicturesViewModel, key)(this) }
    }

    /** "Download all" (StateActionTask 28): DownloadViewModel checks the size, then DownloadAllContentWorker downloads. */
    fun downloadAll() {
        // Skipped while a download-all is already under way.
        if (downloadEvent == null) viewModelScope.launch { ProductLoad(this@PicturesViewModel)(this) }
    }

    /**
     * Opens a scene (the compiled app/pictures/ContentInstaller): offline, with the scene's picture not
     * downloaded, the no-internet message; else the scene is installed when it is not yet, then
     * downloadStatusFlow hands it to the screen.
     */
    fun openScene(key: ContentKey) {
        viewModelScope.launch(Dispatchers.IO) {
            // The connectivity check runs only for scenes that are not downloaded, so downloaded
            // scenes still open offline; when offline, resetSelection shows the message and
            // returns true, ending the launch.
            if (!getContentRepository().isSceneDownloaded(key.contentId) && resetSelection()) return@launch
            // A scene pair that cannot be found also counts as not installed, so installation is
            // attempted.
            if ((pictureRepository as ContentRepository3).findScenePair(key)?.targetFileStatus != FileStatus.INSTALLED) {
                // The blocking install runs on the IO dispatcher started above.
                InstallSceneWorker.installScenesBlocking(setOf(key))
            }
            // postValue is used because this runs off the main thread; if several values are
            // posted before observers run, they see only the last one.
            downloadStatusFlow.postValue(ChallengeEvent(key))
        }
    }

    /**
     * Flips selection mode based on the Downloaded tab's current flag.
     */
    fun toggleSelectionMode() = updateState { withSelectAll(!downloadedTab.inSelectionMode) }

    fun setSelected(key: ContentKey, selected: Boolean) = updateState {
        // Rebuilds the Downloaded groups with only the given item's selected flag changed.
        ReadyState.copy(this, null, null, DownloadedTab.copy(downloadedTab, null, DownloadedGroupsHelper.updateItemInGroups(downloadedTab.downloadedItemsGroups, key, selected), false, false, 13), null, false, false, null, 123)
    }

    /** Select all (StateActionTask's last case): selects every item, then unselects them at the next call. */
    fun selectAll() = updateState {
        val tab = downloadedTab
        // The current selectAllShouldSelectAll is applied and its negation stored; e.g. true
        // selects every item and leaves the flag false for the next call.
        ReadyState.copy(this, null, null, DownloadedTab.copy(tab, null, DownloadedGroupsHelper.applySelectionToAll(tab.downloadedItemsGroups, tab.selectAllShouldSelectAll), false, !tab.selectAllShouldSelectAll, 5), null, false, false, null, 123)
    }

    /** Deletes the items selected on the Downloaded tab (StateActionTask 27), once the user confirms. */
    fun deleteSelected() {
        // Returns when the screen is not ready or the list is missing; the value is cast to a list
        // of unknown elements.
        val items = currentState()?.downloadedTab?.allItems?.value as List<*>? ?: return
        // Only selected DownloadedItemCard keys are passed on; with nothing selected the set is
        // empty, so loadScenes does nothing.
        loadScenes(items.filterIsInstance<DownloadedItemCard>().filter { it.isSelectedInSelectionMode }.map { it.contentKey }.toSet())
    }

    /** A confirmation's answer goes on with, or drops, the deletion or download waiting for it. */
    fun answerConfirmation(message: ConfirmationModalMessage, positive: Boolean) {
        // The modal is dismissed first, whatever the answer.
        updateState { dismissModalMessage() }
        // The message id picks which waiting action the answer goes to; any other id is passed on
        // as a per-item cellular download answer.
        when (message.messageId) {
            "ConfirmDeleteContent" -> (activeJob as? ContentUninstaller)?.run { if (positive) startUninstall() else cancelUninstall() }
            "ConfirmDownloadAllContentOverCellular" -> (downloadEvent as? DownloadViewModel)?.run { if (positive) startDownloadAll() else { cancelWork(); downloadEvent = null } }
            else -> answerDownloadOverCellular(pendingItems, message, positive)
        }
    }

    private suspend fun fetchAllTabData(): AllTab {
        (downloads as Lazy<*>).value
        val contexts = LoggingConfig("RefreshPicturesAllTab")
        // At most two tasks run at once on IO, with 30.seconds as 30000 ms.
        val config = ParallelConfig(Dispatchers.IO.limitedParallelism(2), 30.seconds.inWholeMilliseconds)
        val promises = ArchiveDownloadPipeline(config, 11,
            contexts)
        val tasks = arrayOf<suspend () -> Pair<String, Any?>>(
            { "sceneDocumentCards" to Success(getPictureRepository().getSceneDocumentCards()) },
            { "pictureDocumentCards" to Success(documentRepository.getPictureDocumentCards()) })
        val jobOutcome = promises.execute(tasks)
        JobOutcome.logOutcome(jobOutcome)
        val results = jobOutcome.taskResultsByTaskId

        val sceneCardsResult = results["sceneDocumentCards"]
        // A missing task result gives an empty list; a present result is cast to Success, so it
        // must be one.
        val sceneCards = sceneCardsResult?.let { (it as Success<*>).value as List<*> } ?: emptyList<Any?>()
        // Elements that are not SceneCardModel are dropped.
        val sceneCardModels = sceneCards.filterIsInstance<SceneCardModel>().toImmutableList()

        val pictureCardsResult = results["pictureDocumentCards"]
        val pictureCards = pictureCardsResult?.let { (it as Success<*>).value as List<*> } ?: emptyList<Any?>()
        val documentCards = pictureCards.filterIsInstance<DocumentCard>().toImmutableList()

        val sceneRequests = sceneCardModels.mapNotNull { card ->
            (getPictureRepository() as ContentRepository3).toContentState(card.scenePairView)
        }
        val docRequests = documentCards.mapNotNull { card ->
            (documentRepository as ContentRepository2).toContentState(card.documentPair)
        }

        val combinedRequests = sceneRequests + docRequests
        // Document statuses come after scene statuses, so if both share a contentId the document's
        // status is the one kept in the map.
        val statusMap = combinedRequests.associateBy { it.getContentKey().contentId }.toImmutableMap()
        val localizedStrings = primaryLanguageLocalizedStrings()

        return AllTab(localizedStrings, sceneCardModels, documentCards, statusMap)
    }

    private suspend fun fetchDownloadedTabData(): DownloadedTab {
        (downloads as Lazy<*>).value
        val contexts = LoggingConfig("RefreshPicturesDownloadedTab")
        val config = ParallelConfig(Dispatchers.IO.limitedParallelism(2), 30.seconds.inWholeMilliseconds)
        val promises = ArchiveDownloadPipeline(config, 11,
            contexts)
        val tasks = arrayOf<suspend () -> Pair<String, Any?>>(
            { "downloadedScenesGroup" to Success(getPictureRepository().getDownloadedScenesGroup()) },
            { "downloadedPictureDocumentsGroup" to Success(documentRepository.getDownloadedPictureDocumentsGroup()) })
        val jobOutcome = promises.execute(tasks)
        JobOutcome.logOutcome(jobOutcome)
        val results = jobOutcome.taskResultsByTaskId

        // A missing or non-Success result gives a null group rather than an error.
        val sceneCards = (results["downloadedScenesGroup"] as? Success<*>)?.value as DownloadedItemsGroup?
        val documentCards = (results["downloadedPictureDocumentsGroup"] as? Success<*>)?.value as DownloadedItemsGroup?

        val processedGroups = mutableListOf<DownloadedItemsGroup>()
        // Empty groups are left out; scenes are added before picture documents.
        if (sceneCards != null && sceneCards.downloadedItems?.any() == true) {
            processedGroups.add(sceneCards)
        }
        if (documentCards != null && documentCards.downloadedItems?.any() == true) {
            processedGroups.add(documentCards)
        }

        val groups = processedGroups.toImmutableList()
        val localizedStrings = primaryLanguageLocalizedStrings()

        // When a Downloaded tab already exists it is copied with the new strings and groups;
        // otherwise a new one is built.
        return currentState()?.downloadedTab?.let { DownloadedTab.copy(it,
            localizedStrings,
            groups, false, false, 12) }
            ?: DownloadedTab(
            localizedStrings, groups, false, true)
    }

    /**
     * Returns true when the device is offline, after putting a no-internet message on the ready
     * state if there is one; returns false when connected and changes nothing.
     */
    fun resetSelection(): Boolean {
        val networkState = (getNetworkStatus() as CellularMonitor).getCurrentState()
        if (!networkState.isConnected) {
            currentState()?.let { state ->
                val noInternetUI = SnackbarModalMessageFactory.createNoInternetMessage(state.primaryLanguageLocalizedStrings)
                val updatedState = state.showModalMessage(noInternetUI)
                uiState.update { updatedState }
            }
            return true
        }
        return false
    }

    /**
     * The transform runs once on the value read here, and update then stores that result
     * unchanged; when the screen is not ready nothing happens.
     */
    fun updateState(transform: ReadyState.() -> ReadyState) {
        currentState()?.let {
            val updated = it.transform()
            uiState.update { updated }
        }
    }

    override fun onCleared() {
        // Closing the channels ends the collectors built on receiveAsFlow; a send after this
        // throws instead of suspending.
        downloadStatusChannel.close()
        refreshStatusChannel.close()
        super.onCleared()
    }

}
