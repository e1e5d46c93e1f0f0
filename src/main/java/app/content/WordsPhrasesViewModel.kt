package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.challenge.ChallengeEvent
import app.content.uninstall.ContentUninstaller
import app.content.uninstall.ContentUninstallerApi
import app.content.uninstall.DownloadViewModel
import app.content.uninstall.answerDownloadOverCellular
import app.downloads2.DownloadedGroupsHelper
import app.downloads2.DownloadedItemCard
import app.messages.ConfirmationModalMessage
import app.content.uninstall.DocumentStore
import app.content.uninstall.DownloadEvent
import app.content.uninstall.ExtensionHolder
import app.content3.ContentRepository2
import app.content3.CategorySource as HistoryProvider
import app.content3.LanguageRepository
import app.downloads.ContentState
import app.downloads2.DocumentCard
import app.messages.ModalMessageUiState
import app.content3.MediaRepository as DocumentRepository
import app.result.Success
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * View model of the words-and-phrases screen (PhrasesActivity). The state starts as Loading and
 * becomes a ReadyDownloadedScreenState after the first refresh; selectDownloadedTab only picks the
 * tab of that first ready state. Once the first refresh ends, ContentSelectionLambda(3) wires the
 * data flows that keep the state current.
 */
class WordsPhrasesViewModel(private val selectDownloadedTab: Boolean) : ExtensionHolder() {

    /** State before the first refresh has finished. */
    object Loading : DownloadedScreenState

    @JvmField
    val uiState: MutableStateFlow<DownloadedScreenState> = MutableStateFlow(Loading)

    @JvmField
    val contentRepository: Lazy<HistoryProvider> = inject(HistoryProvider::class.java)

    @JvmField
    val documentRepository: Lazy<DocumentRepository> = inject(DocumentRepository::class.java)

    @JvmField
    val languageStore: Lazy<ContentRepository2> = inject(ContentRepository2::class.java)

    /** The bulk download in flight (the downloaded tab's "download all"), or null. */
    @JvmField
    var currentSelection: DownloadEvent? = null

    /** The removal in flight, or null. */
    @JvmField
    var refreshJob: ContentUninstallerApi? = null

    /** Keys waiting for the user to confirm their removal. */
    @JvmField
    var pendingRemoval: Set<ContentKey>? = null

    /** Single downloads in flight, one per key. */
    @JvmField
    val pendingLoads: MutableMap<ContentKey, DocumentStore> = LinkedHashMap()

    @JvmField
    val settingsNavigation: Lazy<MutableLiveData<ChallengeEvent>> = lazy { MutableLiveData<ChallengeEvent>() }

    /** Statuses of items shown on the All tab, reduced into the state by ModelEventCollector. */
    @JvmField
    val documentFlow: Lazy<Channel<ContentState>> = lazy { Channel<ContentState>() }

    /** One value per finished or interrupted download; each asks for a refresh. */
    @JvmField
    val statusUpdateFlow: Lazy<Channel<Unit>> = lazy { Channel<Unit>() }

    /** Alert messages to show over the screen (collected by ModalMessageCollector). */
    private val alertMessages: MutableSharedFlow<Any> = MutableSharedFlow()

    init {
        viewModelScope.launch { syncContentPhrases(this@WordsPhrasesViewModel) }
            .invokeOnCompletion(ContentSelectionLambda(this, 3) as (Throwable?) -> Unit)
    }

    fun getCurrentState(): ReadyDownloadedScreenState? = uiState.value as? ReadyDownloadedScreenState

    fun getDocumentFlow(): Flow<Any> = alertMessages

    /** Applies transform to the ready state; does nothing before the first ready state. */
    fun updateState(transform: (ReadyDownloadedScreenState) -> ReadyDownloadedScreenState) {
        uiState.update { current ->
            if (current is ReadyDownloadedScreenState) transform(current) else current
        }
    }

    /**
     * Asks to remove the given downloaded items. The removal flow (FetchAssetsCoroutine) asks the
     * user to confirm before anything is deleted.
     */
    fun requestLoad(keys: Set<ContentKey>) {
        if (keys.isEmpty() || refreshJob != null) return
        pendingRemoval = keys
        viewModelScope.launch { FetchAssetsCoroutine(this, this@WordsPhrasesViewModel, keys)() }
    }

    /** Starts a single download, unless one is already running for that key. */
    fun startLoad(key: ContentKey) {
        if (pendingLoads[key] != null) return
        viewModelScope.launch { LoadContentCoroutine(this@WordsPhrasesViewModel, this, key)() }
    }

    /** "Download all" (StateActionTask 20): DownloadViewModel checks the size, then DownloadAllContentWorker downloads the pair's content. */
    fun downloadAll() {
        if (currentSelection == null) viewModelScope.launch { LoadAssetsCoroutine(this@WordsPhrasesViewModel, null)(this) }
    }

    fun selectTab(tab: PhrasesTab) = updateState { ReadyDownloadedScreenState.`copy$default`(it, null, null, null, tab, false, false, null, 119) }

    fun toggleSelectionMode() = updateState { it.withSelectionMode(!it.downloadedTab.inSelectionMode) }

    fun setSelected(key: ContentKey, selected: Boolean) = updateState {
        val tab = it.downloadedTab
        ReadyDownloadedScreenState.`copy$default`(it, null, null, DownloadedTab.`copy$default`(tab, null, DownloadedGroupsHelper.updateItemInGroups(tab.downloadedItemsGroups, key, selected), false, false, 13), null, false, false, null, 123)
    }

    /** Select all (StateActionTask 18): selects every item, then unselects them at the next call. */
    fun selectAll() = updateState {
        val tab = it.downloadedTab
        ReadyDownloadedScreenState.`copy$default`(it, null, null, DownloadedTab.`copy$default`(tab, null, DownloadedGroupsHelper.applySelectionToAll(tab.downloadedItemsGroups, tab.selectAllShouldSelectAll), false, !tab.selectAllShouldSelectAll, 5), null, false, false, null, 123)
    }

    /** Deletes the items selected on the Downloaded tab (StateActionTask 19), once the user confirms. */
    fun deleteSelected() {
        val items = getCurrentState()?.downloadedTab?.allElements?.value as List<*>? ?: return
        requestLoad(items.filterIsInstance<DownloadedItemCard>().filter { it.isSelectedInSelectionMode }.map { it.contentKey }.toSet())
    }

    /** A confirmation's answer goes on with, or drops, the deletion or download waiting for it. */
    fun answerConfirmation(message: ConfirmationModalMessage, positive: Boolean) {
        updateState { it.clearModalMessage() }
        when (message.messageId) {
            "ConfirmDeleteContent" -> (refreshJob as? ContentUninstaller)?.run { if (positive) startUninstall() else cancelUninstall() }
            "ConfirmDownloadAllContentOverCellular" -> (currentSelection as? DownloadViewModel)?.run { if (positive) startDownloadAll() else { cancelWork(); currentSelection = null } }
            else -> answerDownloadOverCellular(pendingLoads, message, positive)
        }
    }

    /** Builds the All tab from the sorted categories and the phrase documents in each. */
    @Suppress("UNCHECKED_CAST")
    suspend fun buildCollections(): AllTabState {
        val strings = getLocalizedStringsSource().getTranslations((getLanguageRepository() as LanguageRepository).languageCode)
        val categories = ((CategoryLoader(this, null, 0) as (Any?) -> Any?).invoke(null) as Pair<String, Success<*>>).second.value
        val documents = ((CategoryLoader(this, null, 1) as (Any?) -> Any?).invoke(null) as Pair<String, Success<*>>).second.value
        val statuses = LinkedHashMap<String, ContentState>()
        for (group in documents as List<CategoryDocuments>) {
            for (card in group.documentCards as List<DocumentCard>) {
                val status = languageStore.value.getContentState(card.getContentKey()) ?: continue
                statuses[status.getContentKey().contentId] = status
            }
        }
        return AllTabState(
            strings,
            categories as ImmutableList<*>? ?: persistentListOf<Any>(),
            documents as ImmutableList<*>,
            statuses.toImmutableMap(),
        )
    }

    companion object {
        /**
         * Rebuilds the screen state. The first time it builds a ready state on the tab chosen at
         * creation; later it keeps the selected tab, selection and modal message. Failures are
         * logged and leave the state as it was.
         */
        @JvmStatic
        suspend fun syncContentPhrases(viewModel: WordsPhrasesViewModel) {
            val start = System.nanoTime()
            try {
                val allTab = viewModel.buildCollections()
                val downloadedTab = (ScreenStateLoader(viewModel, null) as (Any?, Any?) -> Any?).invoke(null, null) as DownloadedTab
                val strings = allTab.primaryLanguageLocalizedStrings
                viewModel.uiState.update { current ->
                    // As the pictures screen's refresh: with no phrase document in the pair, the content is not available.
                    if (allTab.phraseCategoriesWithDocumentCards.isEmpty()) {
                        ContentNotAvailableInThisLanguage(strings)
                    } else if (current is ReadyDownloadedScreenState) {
                        ReadyDownloadedScreenState.`copy$default`(current, strings, allTab, downloadedTab, null, false, false, null, 120)
                    } else {
                        val tab = if (viewModel.selectDownloadedTab) PhrasesTab.Downloaded else PhrasesTab.All
                        ReadyDownloadedScreenState(strings, allTab, downloadedTab, tab, false, false, ModalMessageUiState(null, null, null))
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Exception when refreshing Words and Phrases screen")
            }
            Timber.d("Took ${(System.nanoTime() - start) / 1_000_000}[ms] to refresh Words and Phrases screen")
        }

        /**
         * Passes a download status on to the All tab when it shows that item, and asks for a
         * refresh once the download has finished (installed) or failed.
         */
        @JvmStatic
        suspend fun handleDownloadState(viewModel: WordsPhrasesViewModel, status: ContentState?) {
            if (status == null) return
            val current = viewModel.getCurrentState() ?: return
            if (current.allTab.contentStatusesByContentId.containsKey(status.getContentKey().contentId)) {
                viewModel.documentFlow.value.send(status)
            }
            when (status.getFileStatus()) {
                FileStatus.INSTALLED, FileStatus.ERROR -> viewModel.statusUpdateFlow.value.send(Unit)
                else -> {}
            }
        }

        /** Refreshes the Downloaded tab only, keeping the rest of the ready state. */
        @JvmStatic
        suspend fun resumeFromBackground(viewModel: WordsPhrasesViewModel) {
            val downloadedTab = (ScreenStateLoader(viewModel, null) as (Any?, Any?) -> Any?).invoke(null, null) as DownloadedTab
            viewModel.updateState { ReadyDownloadedScreenState.`copy$default`(it, null, null, downloadedTab, null, false, false, null, 123) }
        }
    }
}
