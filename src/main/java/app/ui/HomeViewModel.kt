package app.ui

import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import background.schedule
import banner.NoBanner
import catalog.ContentItem
import concurrent.TaskRunner
import connectivity.ConnectivityState
import content.hasUserContent
import dialog.ConfirmDialog
import dialog.MessageDialog
import dialog.OverlayState
import documents.Document
import documents.DownloadedItem
import download.SyncSession
import downloads.hasDownloads
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import language.currentLanguage
import logging.AppLog
import media.CarouselItem
import media.Video
import media.WebLink
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.global.content.CheckForContentUpdatesWorker
import org.jw.jwlanguage.global.content.UpdateRemoteConfigurationWorker
import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker
import org.koin.java.KoinJavaComponent.inject
import repository.ContentRepository
import repository.DownloadRepository
import repository.LanguageRepository
import repository.NetworkMonitor
import repository.SettingsRepository
import taskresult.TaskSuccess
import tasks.TaskExecutor
import tasks.TaskOptions
import usercollections.UserCollection
import util.roundValue
import viewmodel.BaseViewModel
import viewmodel.DownloadOutcome
import viewmodel.PendingAction
import viewmodel.PendingRequest

/**
 * ViewModel of the home screen: loads the All and Downloaded tabs, shows dialogs for
 * download outcomes and keeps the home state in [uiState].
 */
class HomeViewModel(val args: HomeArgs) : BaseViewModel() {

    var refreshJob: Job? = null

    var syncSession: SyncSession? = null

    var pendingRequest: PendingRequest? = null

    var pendingAction: PendingAction? = null

    var savedPosition: Int? = null

    // --- Repositories via service locator ---

    private val settingsRepository: SettingsRepository by inject(SettingsRepository::class.java)
    val contentRepository: ContentRepository by inject(ContentRepository::class.java)
    private val languageRepository: LanguageRepository by inject(LanguageRepository::class.java)
    private val downloadRepository: DownloadRepository by inject(DownloadRepository::class.java)
    private val networkMonitor2: NetworkMonitor by inject(NetworkMonitor::class.java)
    private val connectivityState: ConnectivityState by inject(ConnectivityState::class.java)

    // --- Internal flows ---

    /** Items of the All tab that changed. */
    val itemUpdates: Channel<ContentItem> by lazy { Channel<ContentItem>() }

    private val refreshRequests: Channel<Unit> by lazy { Channel<Unit>() }

    /**
     * getHomeState() stays null, and updateState() does nothing, until the first refresh replaces
     * this HomeScreenLoading value.
     */
    private val state = MutableStateFlow<HomeScreenState>(HomeScreenLoading)

    val uiState: StateFlow<HomeScreenState> by lazy { state.asStateFlow() }

    private val navigationEvents by lazy { MutableSharedFlow<Any>() }

    val navigation: SharedFlow<Any> by lazy { navigationEvents.asSharedFlow() }

    private val messageEvents by lazy { MutableSharedFlow<Any>() }

    val messages: SharedFlow<Any> by lazy { messageEvents.asSharedFlow() }

    private val scrollEvents by lazy { MutableSharedFlow<Any>() }

    val scrollRequests: SharedFlow<Any> by lazy { scrollEvents.asSharedFlow() }

    private val dialogEvents by lazy { MutableSharedFlow<Any>() }

    val dialogs: SharedFlow<Any> by lazy { dialogEvents.asSharedFlow() }

    private val shareEvents by lazy { MutableSharedFlow<Any>() }

    val shareRequests: SharedFlow<Any> by lazy { shareEvents.asSharedFlow() }

    /** Downloads waiting for a decision, keyed by content. */
    val pendingDownloads = LinkedHashMap<ContentKey, Any>()

    // ── Initialization ───────────────────────────────────────────────────────

    init {
        // The first refresh runs off the main thread. The completion handler runs whether it
        // finished, failed or was cancelled, so startup tasks always follow it.
        viewModelScope.launch(Dispatchers.Default) {
            refreshHome()
        }.invokeOnCompletion {
            viewModelScope.launch { runStartupTasks() }
        }
    }

    // ── Internal steps ───────────────────────────────────────────────────────

    private suspend fun onContentItemChanged(item: ContentItem) {
        val current = getHomeState() ?: return
        // An item is forwarded only when the All tab currently shows it, i.e. its id is a key of
        // itemsByKey.
        if (current.allTab!!.itemsByKey.containsKey(item.contentKey.id)) {
            itemUpdates.send(item)
        }
        // Item types with ordinal 0 or 7 also request a refresh.
        val ordinal = item.type.ordinal
        if (ordinal == 0 || ordinal == 7) {
            refreshRequests.send(Unit)
        }
    }

    private suspend fun runStartupTasks() {
        UpdateRemoteConfigurationWorker.enqueue()
        DownloadUninstalledLogosPicturesSceneImagesWorker.schedule()
        // Requires the first refresh to have produced a HomeUiState. While the state is still
        // HomeScreenLoading, the !! throws.
        val current = getHomeState()!!
        // The prompt is considered only when the screen was opened from onboarding or a prompt is
        // already pending. Otherwise it is hidden.
        if (!current.openedFromOnboarding && !current.promptPending) {
            updateState { it.copy(showPrompt = false) }
            return
        }
        if (promptRepository.shouldShowPrompt()) {
            updateState { it.copy(showPrompt = true) }
        } else {
            // When no prompt is shown, the Downloaded tab is reloaded in its own coroutine.
            viewModelScope.launch { refreshDownloadedTab() }
        }
    }

    private suspend fun refreshHome() {
        val start = System.nanoTime()
        try {
            // Only the first refresh builds a full HomeUiState. Later refreshes copy the current
            // one, which keeps the banner, filter, dialogs, overlay and prompt flags.
            val isInitialLoad = state.value is HomeScreenLoading
            val allTab = loadAllTab()
            val downloadedTab = loadDownloadedTab()
            val language = languagePreferences.currentLanguage()
            val hasDownloads = downloadRepository.hasDownloads()
            val hasUserContent = contentRepository.hasUserContent()
            val promptPending = promptRepository.isPromptPending()
            if (isInitialLoad) {
                state.update {
                    HomeUiState(
                        language,
                        connectivityState.isConnected(),
                        HomeSection.forLanguage(language, hasUserContent, hasDownloads),
                        NoBanner,
                        false,
                        allTab,
                        downloadedTab,
                        HomeFilter.All,
                        false,
                        false,
                        false,
                        downloadService.currentProgress(),
                        promptPending,
                        false,
                        args.openedFromOnboarding,
                        false,
                        OverlayState(null, null, null)
                    )
                }
            } else {
                updateState {
                    it.copy(
                        language = language,
                        isOnline = connectivityState.isConnected(),
                        sections = HomeSection.forLanguage(language, hasUserContent, hasDownloads),
                        allTab = allTab,
                        downloadedTab = downloadedTab
                    )
                }
            }
        } catch (e: Throwable) {
            // This catches Throwable, which includes the CancellationException thrown when
            // refresh() cancels this job. A cancelled refresh is therefore logged here and the
            // state is left unchanged.
            AppLog.error(e, "Exception when refreshing Home screen")
        }
        // Converts nanoseconds to milliseconds before rounding. For example, 12_500_000 ns gives
        // 12.5 ms. The timing is logged even when the refresh threw.
        val elapsedMs = roundValue((System.nanoTime() - start) / 1E06)
        AppLog.debug("Took ${elapsedMs.toInt()}[ms] to refresh Home screen")
    }

    private suspend fun refreshDownloadedTab() {
        val downloadedTab = loadDownloadedTab()
        val current = getHomeState()
        if (current != null) {
            val newState = current.copy(downloadedTab = downloadedTab)
            state.update { newState }
        }
    }

    /**
     * Every handled outcome except NeedsCellularConsent drops the pending entry for the key. For
     * that outcome the entry stays while the confirm dialog, which carries key.id as its payload,
     * waits for an answer. Any other outcome changes nothing.
     */
    private fun handleDownloadOutcome(key: ContentKey, outcome: DownloadOutcome) {
        when (outcome) {
            is DownloadOutcome.Offline -> {
                val current = getHomeState()
                if (current != null) {
                    val newState = current.showDialog(MessageDialog.offline(current.language))
                    state.update { newState }
                }
                pendingDownloads.remove(key)
            }
            is DownloadOutcome.Failed -> {
                val current = getHomeState()
                if (current != null) {
                    val newState = current.showDialog(MessageDialog.downloadFailed(current.language))
                    state.update { newState }
                }
                pendingDownloads.remove(key)
            }
            is DownloadOutcome.NeedsCellularConsent -> {
                val current = getHomeState()
                if (current != null) {
                    val size = outcome.size
                    val newState = current.showDialog(
                        ConfirmDialog.cellularDownload(current.language, size, "ConfirmDownloadOverCellular")
                            .withPayload(key.id)
                    )
                    state.update { newState }
                }
            }
            is DownloadOutcome.Done -> {
                pendingDownloads.remove(key)
            }
            is DownloadOutcome.CellularDisabled -> {
                val current = getHomeState()
                if (current != null) {
                    val newState = current.showDialog(
                        MessageDialog.openSettingsPrompt(current.language, "NavigateToSettings")
                    )
                    state.update { newState }
                }
                pendingDownloads.remove(key)
            }
            else -> Unit
        }
    }

    // ── Tab loading ──────────────────────────────────────────────────────────

    suspend fun loadAllTab(): AllTabContent {
        val statuses = contentStatusRepository.statuses()
        // A parallelism of 7 lets all seven loaders below run at the same time.
        val executor = TaskExecutor(Dispatchers.Default.limitedParallelism(7), 30.seconds)
        val results = TaskRunner(executor, TaskOptions(null, "RefreshHomeAllTab", false)).runAll(
            arrayOf<suspend () -> Any?>(
                { contentRepository.carouselItems() },
                { contentRepository.userCollections() },
                { contentRepository.recentDocuments(statuses) },
                { contentRepository.suggestedPictureDocuments(statuses) },
                { contentRepository.suggestedPhraseDocuments(statuses) },
                { contentRepository.videos() },
                { contentRepository.webLinks() }
            )
        )
        results.reportFailures()
        val values = results.values
        // A missing or failed result becomes an empty list. Elements of any other type are dropped
        // by filterIsInstance, and the same applies to each list below.
        val carouselItems = ((values["carouselItems"] as TaskSuccess?)?.let { it.value as ImmutableList<*> }
            ?: emptyList<Any>())
            .filterIsInstance<CarouselItem>().toImmutableList()
        val userCollections = ((values["userCollections"] as TaskSuccess?)?.let { it.value as ImmutableList<*> }
            ?: emptyList<Any>())
            .filterIsInstance<UserCollection>().toImmutableList()
        val recentDocuments = ((values["recentDocuments"] as TaskSuccess?)?.let { it.value as ImmutableList<*> }
            ?: emptyList<Any>())
            .filterIsInstance<Document>().toImmutableList()
        val suggestedPictureDocuments =
            ((values["suggestedPictureDocuments"] as TaskSuccess?)?.let { it.value as ImmutableList<*> }
                ?: emptyList<Any>())
                .filterIsInstance<Document>().toImmutableList()
        val suggestedPhraseDocuments =
            ((values["suggestedPhraseDocuments"] as TaskSuccess?)?.let { it.value as ImmutableList<*> }
                ?: emptyList<Any>())
                .filterIsInstance<Document>().toImmutableList()
        val videos = ((values["videos"] as TaskSuccess?)?.let { it.value as ImmutableList<*> }
            ?: emptyList<Any>())
            .filterIsInstance<Video>().toImmutableList()
        val webLinks = ((values["webLinks"] as TaskSuccess?)?.let { it.value as ImmutableList<*> }
            ?: emptyList<Any>())
            .filterIsInstance<WebLink>().toImmutableList()
        // itemsByKey covers only the documents shown. Documents with no item from findItem are
        // skipped, and when ids repeat, associateBy keeps the last one.
        val documents = recentDocuments + suggestedPictureDocuments + suggestedPhraseDocuments
        val itemsByKey = documents
            .mapNotNull { contentRepository.findItem(it.contentKey) }
            .associateBy { it.contentKey.id }
            .toImmutableMap()
        val language = languagePreferences.currentLanguage()
        // Copying the current tab keeps any fields not reloaded here. A new AllTabContent is built
        // only before the first state exists.
        return getHomeState()?.allTab?.copy(
            language = language,
            carouselItems = carouselItems,
            userCollections = userCollections,
            recentDocuments = recentDocuments,
            suggestedPictureDocuments = suggestedPictureDocuments,
            suggestedPhraseDocuments = suggestedPhraseDocuments,
            videos = videos,
            webLinks = webLinks,
            itemsByKey = itemsByKey
        ) ?: AllTabContent(
            language,
            carouselItems,
            userCollections,
            recentDocuments,
            suggestedPictureDocuments,
            suggestedPhraseDocuments,
            videos,
            null,
            webLinks,
            itemsByKey
        )
    }

    suspend fun loadDownloadedTab(): DownloadedTabContent {
        // A parallelism of 4 lets all four loaders run at the same time.
        val executor = TaskExecutor(Dispatchers.Default.limitedParallelism(4), 30.seconds)
        val results = TaskRunner(executor, TaskOptions(null, "RefreshHomeDownloadedTab", false)).runAll(
            arrayOf<suspend () -> Any?>(
                { contentRepository.downloadedPhraseDocuments() },
                { contentRepository.downloadedScenes() },
                { contentRepository.downloadedPictureDocuments() },
                { contentRepository.downloadedVideos() }
            )
        )
        results.reportFailures()
        val values = results.values
        // Every downloaded phrase document is listed, but only the first scene, first picture
        // document and first video. They are appended in that order.
        val phraseDocuments = (values["phraseDocuments"] as? TaskSuccess)?.value as ImmutableList<DownloadedItem>?
        val firstScene =
            ((values["scenes"] as? TaskSuccess)?.value as ImmutableList<DownloadedItem>?)?.firstOrNull()
        val firstPictureDocument =
            ((values["pictureDocuments"] as? TaskSuccess)?.value as ImmutableList<DownloadedItem>?)?.firstOrNull()
        val firstVideo =
            ((values["videos"] as? TaskSuccess)?.value as ImmutableList<DownloadedItem>?)?.firstOrNull()
        val items = ArrayList<DownloadedItem>()
        if (phraseDocuments != null && phraseDocuments.any()) {
            items.addAll(phraseDocuments)
        }
        if (firstScene != null) {
            items.add(firstScene)
        }
        if (firstPictureDocument != null) {
            items.add(firstPictureDocument)
        }
        if (firstVideo != null) {
            items.add(firstVideo)
        }
        val downloadedItems = items.toImmutableList()
        val language = languagePreferences.currentLanguage()
        // The current tab is copied so only language and items change. A new DownloadedTabContent
        // is built only before the first state exists.
        return getHomeState()?.downloadedTab?.copy(language = language, items = downloadedItems)
            ?: DownloadedTabContent(language, downloadedItems, false, true)
    }

    // ══════════════════════════════════════════════════════════════════════════
    // State accessors
    // ══════════════════════════════════════════════════════════════════════════

    /** Returns the current [HomeUiState], or null if the home state hasn't been loaded yet. */
    fun getHomeState(): HomeUiState? = uiState.value as? HomeUiState

    fun downloadContent(keys: Set<ContentKey>) {
        // Nothing is downloaded for an empty set or while a pendingAction is set.
        if (keys.isNotEmpty() && pendingAction == null) {
            viewModelScope.launch { downloadRepository.download(keys) }
        }
    }

    /** Cancels a running refresh and starts a new one. */
    fun refresh() {
        // The previous refresh is cancelled first so that two refreshes don't write the state one
        // after the other out of order.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { refreshHome() }
    }

    fun dismissBanner() {
        val current = getHomeState()
        if (current != null) {
            val newState = current.copy(banner = NoBanner)
            state.update { newState }
        }
    }

    /** Shows the offline dialog when there is no connection; returns whether it was shown. */
    fun showOfflineDialogIfNeeded(): Boolean {
        // Returns true whenever there is no connection, even if no home state exists yet to show
        // the dialog on.
        if (!networkStatus.current().isConnected) {
            val current = getHomeState()
            if (current != null) {
                val newState = current.showDialog(MessageDialog.offline(current.language))
                state.update { newState }
            }
            return true
        }
        return false
    }

    fun openVideo(video: Video?) {
        // Passing null closes the video overlay without a connection check. A non-null video opens
        // only when online.
        if (video != null && showOfflineDialogIfNeeded()) {
            return
        }
        updateState { it.copy(overlay = it.overlay.copy(video = video)) }
    }

    /** Applies [transform] to the current home state, if one exists. */
    fun updateState(transform: (HomeUiState) -> HomeUiState) {
        // Does nothing while the state is still HomeScreenLoading.
        val current = getHomeState() ?: return
        val newState = transform(current)
        state.update { newState }
    }

    /**
     * Closing the channels ends their collectors. Any later send() on them throws.
     */
    override fun onCleared() {
        itemUpdates.close()
        refreshRequests.close()
        super.onCleared()
    }

    companion object {

        fun schedulePeriodicContentCheck() {
            // The check runs once a day, only on a connected network and when the battery isn't
            // low.
            val request = PeriodicWorkRequestBuilder<CheckForContentUpdatesWorker>(1, TimeUnit.DAYS)
                .addTag("CheckForContentUpdatesWork")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, 4L, TimeUnit.HOURS)
                .build()
            // The unique name keeps one periodic job no matter how often this is called. UPDATE
            // swaps in the new request without restarting the existing schedule.
            CheckForContentUpdatesWorker.workManager
                .enqueueUniquePeriodicWork(
                    "CheckForContentUpdatesWork-Periodic",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    request
                )
        }
    }
}
