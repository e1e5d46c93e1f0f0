/*
 * Builds and holds the home screen's state. The init block first runs one refresh on
 * Dispatchers.Default. When that refresh ends, it starts the startup tasks and attaches collectors
 * for content update states, changed items, refresh requests and the remote syncer. refreshHome
 * loads the All and Downloaded tabs, one after the other, through TaskRunner batches whose results
 * are read by task id. It then either builds the first HomeUiState or copies the new tabs into the
 * current one. Every later change goes through updateState, which does nothing while the state is
 * still HomeScreenLoading, so the first successful refresh must come before any message or tab
 * change can show.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import app.search2.DefaultSearchBarUiState
import app.downloads.ContentState as ContentItem
import app.bridge.ArchiveDownloadPipeline as TaskRunner
import app.core.StringResolver
import app.downloads.LocalizedStringDictionary
import app.messages.ConfirmationMessageFactory
import app.messages.ConfirmationModalMessage
import app.messages.ModalMessageUiState as OverlayState
import app.downloads2.DocumentCard as Document
import app.downloads2.DownloadedItemsGroup as DownloadedItem
import app.job.JobOutcome
import app.job.SuspendingTask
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
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.messages.SnackbarModalMessage
import timber.log.Timber
import app.messages.SnackbarModalMessageFactory
import app.content2.VideoCardItem as Video
import app.content2.WebLinkViewItem as WebLink
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.global.content.CheckForContentUpdatesWorker
import org.jw.jwlanguage.global.content.UpdateRemoteConfigurationWorker
import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker
import org.koin.java.KoinJavaComponent.inject
import app.content3.ContentRepository
import app.content3.ContentRepository3
import app.content3.LanguageRepository
import app.core.ContentRepository as SettingsRepository
import app.core.DownloadOutcome
import app.content3.ContentRepository2
import app.job.ParallelConfig as TaskExecutor
import app.job.LoggingConfig as TaskOptions
import app.core.FileDownloadCheck
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.math.round as roundValue
import app.ui.ItemMarker as HomeScreenState
import app.ui.ReadyState as HomeUiState
import app.ui.AllTabState as AllTabContent
import app.ui.DownloadedTab as DownloadedTabContent
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.core.LanguageSettingsMigrator
import app.elbenix.ContentUpdateManager
import app.elbenix.ContentUpdateWorkflow
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.database.DatabaseUtil

/** A task's successful result, whatever its value. */
private typealias TaskSuccess = app.result.Success<*>

/**
 * ViewModel of the home screen: loads the All and Downloaded tabs, shows dialogs for
 * download outcomes and keeps the home state in [uiState].
 */
class HomeViewModel(val args: HomeScreenNavArgs) : ViewModel(), KoinComponent {

    // Both reloadHome and refresh store their job here. A later refresh() therefore cancels
    // whichever of the two is still running, not only an earlier refresh.
    @JvmField var refreshJob: Job? = null

    /** The content update install that reloadHome started, while it runs (it may wait for the cellular answer). */
    @JvmField var preferences: ContentUpdateWorkflow? = null

    var syncSession: Job? = null

    @JvmField var pendingRequest: Any? = null

    // downloadContent queues downloads only while this is null. Any non-null value makes that call
    // do nothing.
    @JvmField var pendingAction: Any? = null

    /** The deck id of the audio lesson that the "some media is missing" question waits on (LearningActivityJob). */
    var savedPosition: Int? = null

    /** A learning activity's challenge session id, started from the carousel (ActivityNavigator 3 opens it). */
    @JvmField val challengeEvents = lazy { androidx.lifecycle.MutableLiveData<app.challenge.ChallengeEvent>() }

    /** The deck id of an audio lesson to open (ActivityNavigator 4). */
    @JvmField val audioLessonEvents = lazy { androidx.lifecycle.MutableLiveData<app.challenge.ChallengeEvent>() }

    // --- Repositories via service locator ---

    val settingsRepository: SettingsRepository by inject(SettingsRepository::class.java)
    // downloadContent reads the bound instance as ContentRepository3 to call queueDownloads.
    @JvmField val contentRepository: Lazy<ContentRepository> = inject(ContentRepository::class.java)
    @JvmField val collectionRepository: Lazy<app.content3.EventBus> = inject(app.content3.EventBus::class.java)
    // The init block reads this instance as ContentManager and collects its remoteSyncer flow,
    // feeding each item to onContentItemChanged.
    @JvmField val videoRepository: Lazy<app.content3.VideoContentDao> = inject(app.content3.VideoContentDao::class.java)
    @JvmField val webLinkRepository: Lazy<app.content3.Cacheable> = inject(app.content3.Cacheable::class.java)
    val documentSource: app.content3.ContentRepository2 by inject(app.content3.ContentRepository2::class.java)
    // Its languageCode chooses which translations currentLanguage asks the StringResolver for, on
    // every call.
    val languageRepository: LanguageRepository by inject(LanguageRepository::class.java)
    private val stringResolver: StringResolver by inject(StringResolver::class.java)

    /** Kept by StartVideoTask before it observes the downloads. */
    var downloadRepository: app.content.uninstall.DownloadViewModel? = null

    /** The coroutine dispatchers the tasks of this package run on. */
    val dispatchers: app.core.LazyHolder by inject(app.core.LazyHolder::class.java)

    /** The content collector SubscribeKeysTask registered; ApplyStateTask clears it. */
    var contentCollector: Any? = null

    /** The stores RegisterContentTask observes, by content: the pending downloads, under the name the tasks give them. */
    val documentStores: LinkedHashMap<ContentKey, Any> get() = pendingDownloads

    /** The home state flow as the tasks of this package read it. */
    val homeStateFlow: MutableStateFlow<HomeScreenState> get() = homeState

    // Private alias of homeState. refreshHome writes through it, so homeStateFlow, uiState and
    // getHomeState all see the same value.
    private val state: MutableStateFlow<HomeScreenState> get() = homeState

    // --- Internal flows ---

    /** Items of the All tab that changed. */
    val itemUpdates: Channel<ContentItem> by lazy { Channel<ContentItem>() }

    // Channel() with no capacity is a rendezvous channel. Each send in onContentItemChanged
    // suspends until the collector attached in init takes the request. onCleared closes it.
    private val refreshRequests: Channel<Unit> by lazy { Channel<Unit>() }

    // Starts as HomeScreenLoading. getHomeState returns null until refreshHome's first full load
    // replaces this with a HomeUiState.
    @JvmField val homeState = MutableStateFlow<HomeScreenState>(HomeScreenLoading)

    // Read-only view of homeState. It is created on first access, but it always reflects the same
    // flow.
    val uiState: StateFlow<HomeScreenState> by lazy { homeState.asStateFlow() }

    // MutableSharedFlow() has no replay and no buffer. An emit with no subscriber is dropped, and
    // with subscribers it suspends until each has received it. The same holds for the four event
    // flows below.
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
        // The first refresh runs off the main thread. It sees HomeScreenLoading and so builds the
        // full HomeUiState.
        viewModelScope.launch(Dispatchers.Default) {
            refreshHome()
        }.invokeOnCompletion {
            // The completion handler runs once the first refresh has ended, whatever its result.
            // Because of that order, runStartupTasks and the collectors below start only after
            // that first attempt, and getHomeState there already reflects it.
            viewModelScope.launch { runStartupTasks() }
            // Each content update state goes into the home state; updates waiting for the user ask to be installed.
            get<ContentUpdateManager>().updateState.onEach(FlowCollectorLambda(this, null) as Any as suspend (ContentUpdateState) -> Unit)
                .flowOn(Dispatchers.Default).launchIn(viewModelScope)
            // The videos' download states reach their cards (StateCollectLambda), and each reloads home (onContentItemChanged).
            itemUpdates.receiveAsFlow().onEach(StateCollectLambda(this, null) as Any as suspend (ContentItem) -> Unit).launchIn(viewModelScope)
            // Requests are handled one at a time inside this collector. Since refreshRequests is a
            // rendezvous channel, a second sender waits until the running refresh has finished.
            refreshRequests.receiveAsFlow().onEach { refreshHome() }.launchIn(viewModelScope)
            (videoRepository.value as app.content3.ContentManager).remoteSyncer.value.onEach { onContentItemChanged(it) }.launchIn(viewModelScope)
        }
    }

    // ── Internal steps ───────────────────────────────────────────────────────

    private suspend fun onContentItemChanged(item: ContentItem) {
        // Changes that arrive before the home state is loaded are ignored, including the refresh
        // request below.
        val current = getHomeState() ?: return
        // Only items the All tab already tracks by content id are forwarded to itemUpdates. Other
        // items skip that step but can still trigger a refresh below.
        if (current.allTab!!.contentStatusesByContentId.containsKey(item.contentKey.contentId)) {
            itemUpdates.send(item)
        }
        // Item types with ordinal 0 or 7 also request a refresh.
        val ordinal = item.contentKey.contentType.ordinal
        if (ordinal == 0 || ordinal == 7) {
            refreshRequests.send(Unit)
        }
    }

    // Both workers go through plain enqueue, not unique work. Each new HomeViewModel therefore
    // adds another request for each worker.
    private suspend fun runStartupTasks() {
        get<WorkManager>().enqueue(OneTimeWorkRequestBuilder<UpdateRemoteConfigurationWorker>().build())
        get<WorkManager>().enqueue(OneTimeWorkRequestBuilder<DownloadUninstalledLogosPicturesSceneImagesWorker>().build())
        // The prompt needs the first refresh to have produced a HomeUiState. While the state is
        // still HomeScreenLoading (that refresh failed or was cancelled), nothing more is done.
        val current = getHomeState() ?: return
        // A user who already has notification permission and was never prompted is not prompted:
        // the prompt is hidden.
        if (current.hasNotificationPermissions && !current.userHasEverBeenPromptedToEnableNotifications) {
            updateState { it.copy(launchNotificationPermissionRequest = false) }
            return
        }
        // The stored flag decides the next step. When it is false, the screen is asked to launch
        // the permission request. When it is true, only the Downloaded tab is reloaded, in a
        // coroutine of its own.
        if (!promptRepository.readFlag()) {
            updateState { it.copy(launchNotificationPermissionRequest = true) }
        } else {
            viewModelScope.launch { refreshDownloadedTab() }
        }
    }

    // Both outcomes are logged. Any Throwable from the loads is logged and not rethrown, and the
    // elapsed time is logged in every case, success or not.
    private suspend fun refreshHome() {
        val start = System.nanoTime()
        try {
            // This is decided before the slow loads start. It chooses between building the whole
            // HomeUiState and copying only the fields that change into the current one.
            val isInitialLoad = state.value is HomeScreenLoading
            // The two tabs load one after the other, each as its own parallel batch. Each tab
            // copies from the current tab when a HomeUiState exists, so fields it does not set are
            // kept.
            val allTab = loadAllTab()
            val downloadedTab = loadDownloadedTab()
            val language = currentLanguage()
            // Both flags are fixed to true here, so the drawer sections are always built as if
            // downloads and user content exist.
            val hasDownloads = true
            val hasUserContent = true
            // The prompt flag is read on every refresh, but only the first construction uses it.
            // Later refreshes keep the stored value.
            val promptPending = promptRepository.readFlag()
            if (isInitialLoad) {
                // This uses state.update directly because updateState returns early while the
                // state is still HomeScreenLoading.
                state.update {
                    HomeUiState(
                        language,
                        isFtsSupported(),
                        TabSectionsFactory.buildSections(language, hasUserContent, hasDownloads),
                        DefaultSearchBarUiState.INSTANCE,
                        false,
                        allTab,
                        downloadedTab,
                        DownloadStatus.All,
                        false,
                        false,
                        false,
                        get<ContentUpdateManager>().getUpdateState(),
                        promptPending,
                        false,
                        args.hasNotificationPermissions,
                        false,
                        OverlayState.empty()
                    )
                }
            } else {
                // Later refreshes replace only the language strings, search support, drawer items
                // and both tabs. Every other field, such as modal messages or the selected
                // download status, is kept.
                updateState {
                    it.copy(
                        primaryLanguageLocalizedStrings = language,
                        isFtsSupported = isFtsSupported(),
                        navigationDrawerItems = TabSectionsFactory.buildSections(language, hasUserContent, hasDownloads),
                        allTab = allTab,
                        downloadedTab = downloadedTab
                    )
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "Exception when refreshing Home screen")
        }
        // The nanoseconds become milliseconds and are rounded half to even. For example,
        // 12,345,678 ns gives 12.345678, which rounds to 12.0 and is logged as "Took 12[ms]".
        val elapsedMs = roundValue((System.nanoTime() - start) / 1E06)
        Timber.d("Took ${elapsedMs.toInt()}[ms] to refresh Home screen")
    }

    /** Installs the content updates waiting for the user (their prompt's "Update"); HomeScreenEventHandler shows the outcome. */
    fun reloadHome() {
        // LoadSettingsTask receives the launched coroutine's scope and this view model. The job is
        // kept in refreshJob, so refresh() cancels it if it is still running.
        refreshJob = viewModelScope.launch { LoadSettingsTask(this, this@HomeViewModel)() }
    }

    /** Reloads the home state (after a content update was installed). */
    suspend fun refreshIfNeeded() = refreshHome()

    // Replaces only the Downloaded tab. It has no effect until a HomeUiState exists.
    private suspend fun refreshDownloadedTab() {
        val downloadedTab = loadDownloadedTab()
        updateState { it.copy(downloadedTab = downloadedTab) }
    }

    private fun handleDownloadOutcome(key: ContentKey, check: FileDownloadCheck) {
        when (check.fileDownloadOutcome) {
            DownloadOutcome.Disconnected -> {
                updateState {
                    it.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(it.primaryLanguageLocalizedStrings))
                }
                pendingDownloads.remove(key)
            }
            DownloadOutcome.ConnectedButDownloadHostIsUnreachable -> {
                updateState {
                    it.withModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(it.primaryLanguageLocalizedStrings))
                }
                pendingDownloads.remove(key)
            }
            DownloadOutcome.PromptUser -> {
                val size = check.downloadSizeMBs
                updateState {
                    it.withModalMessage(
                        ConfirmationModalMessage.withMessageIdExtra(ConfirmationMessageFactory.createDownloadOverCellularMessage(it.primaryLanguageLocalizedStrings, size, "ConfirmDownloadOverCellular"),
                            key.contentId)
                    )
                }
            }
            DownloadOutcome.CanDownload -> {
                pendingDownloads.remove(key)
            }
            // A check without an outcome sends the user to the settings.
            null -> {
                updateState {
                    it.withModalMessage(
                        SnackbarModalMessageFactory.createNavigateToSettingsMessage(SnackbarModalMessage.Companion, it.primaryLanguageLocalizedStrings)
                    )
                }
                pendingDownloads.remove(key)
            }
            else -> Unit
        }
    }

    // ── Tab loading ──────────────────────────────────────────────────────────

    suspend fun loadAllTab(): AllTabContent {
        // The map is empty here and is handed unchanged to each SuggestionsLoader.
        val statuses: Map<String, Any?> = documentLogoFilesByFileId()
        // Default is capped at 7 concurrent coroutines, one for each task in the batch below.
        // 30.seconds.inWholeMilliseconds passes 30000.
        val executor = TaskExecutor(Dispatchers.Default.limitedParallelism(7), 30.seconds.inWholeMilliseconds)
        // TaskRunner runs the seven loaders under the name "RefreshHomeAllTab". The integer
        // arguments select each loader's variant, and results come back keyed by task id, not by
        // position.
        val results = TaskRunner(executor, TaskOptions(null, "RefreshHomeAllTab", false)).execute(
            arrayOf<SuspendingTask>(
                HomeSectionLoader(this, null, 0) as SuspendingTask,
                HomeSectionLoader(this, null, 1) as SuspendingTask,
                SuggestionsLoader(this, statuses, null, 0) as SuspendingTask,
                SuggestionsLoader(this, statuses, null, 1) as SuspendingTask,
                SuggestionsLoader(this, statuses, null, 2) as SuspendingTask,
                HomeSectionLoader(this, null, 2) as SuspendingTask,
                HomeSectionLoader(this, null, 3) as SuspendingTask
            )
        )
        JobOutcome.logOutcome(results)
        val values = results.taskResultsByTaskId
        // An absent entry yields an empty list. filterIsInstance<Any> only drops null elements,
        // while the document, video and link lists below also drop elements of any other type.
        val carouselItems = ((values["carouselItems"] as TaskSuccess?)?.let { it.value as ImmutableList<*> }
            ?: emptyList<Any>())
            .filterIsInstance<Any>().toImmutableList()
        val userCollections = ((values["userCollections"] as TaskSuccess?)?.let { it.value as ImmutableList<*> }
            ?: emptyList<Any>())
            .filterIsInstance<Any>().toImmutableList()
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
        // Documents are joined as recent, then picture, then phrase documents. mapNotNull drops
        // those without a content state, and associateBy keeps the last state for each content id.
        // For example, a document present in both the recent and phrase lists ends up with its
        // phrase-list entry.
        val documents = recentDocuments + suggestedPictureDocuments + suggestedPhraseDocuments
        val itemsByKey = documents
            .mapNotNull { get<ContentRepository2>().getContentState(it.contentKey) }
            .associateBy { it.contentKey.contentId }
            .toImmutableMap()
        val language = currentLanguage()
        // Once a HomeUiState exists, copy keeps every AllTab field not listed, such as the video
        // chosen in openVideo. Only before the first load is a new AllTabContent built.
        return getHomeState()?.allTab?.copy(
            primaryLanguageLocalizedStrings = language,
            carouselContentItems = carouselItems,
            userCollections = userCollections,
            recentDocumentCardModels = recentDocuments,
            suggestedPictureDocumentCardModels = suggestedPictureDocuments,
            suggestedPhraseDocumentCardModels = suggestedPhraseDocuments,
            videoCardItems = videos,
            webLinks = webLinks,
            contentStatusesByContentId = itemsByKey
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
        // Parallelism is capped at 4 for the four loaders below, with the same 30000 ms value as
        // the All tab.
        val executor = TaskExecutor(Dispatchers.Default.limitedParallelism(4), 30.seconds.inWholeMilliseconds)
        val results = TaskRunner(executor, TaskOptions(null, "RefreshHomeDownloadedTab", false)).execute(
            arrayOf<SuspendingTask>(
                HomeSectionLoader(this, null, 4) as SuspendingTask,
                HomeSectionLoader(this, null, 5) as SuspendingTask,
                HomeSectionLoader(this, null, 6) as SuspendingTask,
                HomeSectionLoader(this, null, 7) as SuspendingTask
            )
        )
        JobOutcome.logOutcome(results)
        val values = results.taskResultsByTaskId
        // Here as? is used, so a missing or unsuccessful task result becomes null and its group is
        // simply left out.
        val phraseDocuments = (values["phraseDocuments"] as? TaskSuccess)?.value as ImmutableList<DownloadedItem>?
        val firstScene =
            ((values["scenes"] as? TaskSuccess)?.value as ImmutableList<DownloadedItem>?)?.firstOrNull()
        val firstPictureDocument =
            ((values["pictureDocuments"] as? TaskSuccess)?.value as ImmutableList<DownloadedItem>?)?.firstOrNull()
        val firstVideo =
            ((values["videos"] as? TaskSuccess)?.value as ImmutableList<DownloadedItem>?)?.firstOrNull()
        // Items keep this order: every phrase-document group, then at most one scene, one picture
        // document and one video. For example, 3 phrase groups, 2 scenes, no pictures and 1 video
        // give 3 + 1 + 0 + 1 = 5 items.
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
        val language = currentLanguage()
        // Copying the existing tab keeps its other fields. The first load builds a new tab with
        // false and true for the remaining constructor parameters.
        return getHomeState()?.downloadedTab?.copy(primaryLanguageStrings = language, downloadedItemsGroups = downloadedItems)
            ?: DownloadedTabContent(language, downloadedItems, false, true)
    }

    // ══════════════════════════════════════════════════════════════════════════
    // State accessors
    // ══════════════════════════════════════════════════════════════════════════

    /** The stored settings (bound in Koin as the core ContentRepository), with the prompt flag. */
    private val promptRepository: LanguageSettingsMigrator get() = settingsRepository as LanguageSettingsMigrator

    /** The primary language's strings. */
    private fun currentLanguage(): LocalizedStringDictionary = stringResolver.getTranslations(languageRepository.languageCode)
    // Nothing is cached, so every read resolves the translations again through currentLanguage.
    val strings: LocalizedStringDictionary get() = currentLanguage()

    /** Full-text search needs ICU in the platform's SQLite. */
    private fun isFtsSupported(): Boolean = DatabaseUtil.isIcuSupported()

    /** Whether the active network reaches the internet. */
    private fun isConnected(): Boolean {
        // If the connectivity service or the network capabilities are missing, the device counts
        // as offline. Only the INTERNET capability is checked.
        val connectivity = get<Context>().getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The document logo files by file id that the document cards are built with. None is known
     * here yet, so the cards are built without logos.
     */
    private fun documentLogoFilesByFileId(): Map<String, Any?> = emptyMap()

    /** Returns the current [HomeUiState], or null if the home state hasn't been loaded yet. */
    fun getHomeState(): HomeUiState? = uiState.value as? HomeUiState

    // An empty set, or a pendingAction that is set, queues nothing. Queuing does not add entries
    // to pendingDownloads.
    fun downloadContent(keys: Set<ContentKey>) {
        if (keys.isNotEmpty() && pendingAction == null) {
            viewModelScope.launch { (contentRepository.value as ContentRepository3).queueDownloads(keys) }
        }
    }

    /** Cancels a running refresh and starts a new one. */
    fun refresh() {
        // Cancellation is cooperative. The new refresh starts immediately and does not wait for
        // the old job to stop.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch { refreshHome() }
    }

    fun dismissBanner() {
        // Resets searchBarUiState to the shared default instance. It does nothing before the first
        // load.
        updateState { it.copy(searchBarUiState = DefaultSearchBarUiState.INSTANCE) }
    }

    /** Shows the offline dialog when there is no connection; returns whether it was shown. */
    fun showOfflineDialogIfNeeded(): Boolean {
        // The no-internet message is placed in the home state for the screen to show. The Boolean
        // result lets callers such as openVideo stop early.
        if (!isConnected()) {
            updateState {
                it.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(it.primaryLanguageLocalizedStrings))
            }
            return true
        }
        return false
    }

    fun openVideo(video: Video?) {
        // A null video clears the choice without checking the connection. A non-null video while
        // offline shows the dialog and leaves the current choice unchanged.
        if (video != null && showOfflineDialogIfNeeded()) {
            return
        }
        // Only chooseVideoResolutionToDownload changes; every other field of the All tab is kept.
        updateState { it.copy(allTab = it.allTab.copy(chooseVideoResolutionToDownload = video)) }
    }

    /** Applies [transform] to the current home state, if one exists. */
    fun updateState(transform: (HomeUiState) -> HomeUiState) {
        // Returns without a change while the state is still HomeScreenLoading. The snapshot is
        // used only if the value inside update is no longer a HomeUiState.
        val current = getHomeState() ?: return
        // transform runs on the value update reads, so a state set meanwhile is kept.
        state.update { transform(it as? HomeUiState ?: current) }
    }

    // Closing both channels completes their receiveAsFlow collectors. The other collectors end
    // with viewModelScope, which the ViewModel cancels when it is cleared.
    override fun onCleared() {
        itemUpdates.close()
        refreshRequests.close()
        super.onCleared()
    }

    companion object {

        /**
         * One event of the download RegisterContentTask follows for [key] (ContentCollector hands
         * it on): a failure or a disabled cellular download shows its message and drops the
         * pending entry, a size to confirm shows the cellular dialog and keeps it, and the end of
         * enqueueing drops it.
         */
        @JvmStatic
        fun handleEvent(viewModel: HomeViewModel, key: ContentKey, event: app.content.uninstall.OnboardingViewModel) {
            // @JvmStatic lets Java call this as a static method. DownloadFailed shows the
            // no-internet message and DownloadInterrupted the server-unreachable one. Any other
            // event type changes nothing.
            when (event) {
                is app.content.uninstall.DownloadFailed -> {
                    viewModel.updateState {
                        it.withModalMessage(SnackbarModalMessageFactory.createNoInternetMessage(it.primaryLanguageLocalizedStrings))
                    }
                    viewModel.pendingDownloads.remove(key)
                }
                is app.content.uninstall.DownloadInterrupted -> {
                    viewModel.updateState {
                        it.withModalMessage(SnackbarModalMessageFactory.createServerUnreachableMessage(it.primaryLanguageLocalizedStrings))
                    }
                    viewModel.pendingDownloads.remove(key)
                }
                is app.content.uninstall.WaitingOnUserConfirmationWithSize -> {
                    // The pending entry stays in place so the later answer can find it. The dialog
                    // carries the message id "ConfirmDownloadOverCellular", with the content id as
                    // its extra.
                    viewModel.updateState {
                        it.withModalMessage(
                            ConfirmationModalMessage.withMessageIdExtra(ConfirmationMessageFactory.createDownloadOverCellularMessage(it.primaryLanguageLocalizedStrings, event.downloadSizeMBs, "ConfirmDownloadOverCellular"),
                                key.contentId)
                        )
                    }
                }
                is app.content.uninstall.FinishedEnqueueing -> {
                    // Enqueueing is done, so the entry is dropped without showing any message.
                    viewModel.pendingDownloads.remove(key)
                }
                is app.content.uninstall.CellularDownloadsDisabled -> {
                    viewModel.updateState {
                        it.withModalMessage(
                            SnackbarModalMessageFactory.createNavigateToSettingsMessage(SnackbarModalMessage.Companion, it.primaryLanguageLocalizedStrings)
                        )
                    }
                    viewModel.pendingDownloads.remove(key)
                }
                else -> Unit
            }
        }

        /**
         * The check runs once a day, only on a connected network and with the battery not low.
         * Retries use linear backoff from 4 hours, so successive attempts wait 4, 8, then 12
         * hours. The UPDATE policy keeps an already scheduled work under the unique name and
         * replaces its specification. The unique name differs from the tag added to the request.
         */
        fun schedulePeriodicContentCheck() {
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
            org.koin.java.KoinJavaComponent.get<WorkManager>(WorkManager::class.java)
                .enqueueUniquePeriodicWork(
                    "CheckForContentUpdatesWork-Periodic",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    request
                )
        }
    }
}
