package app.pictures

import androidx.lifecycle.viewModelScope
import app.content.uninstall.DocumentStore
import app.content.uninstall.ExtensionHolder
import app.content3.ContentRepository2
import app.content3.LanguageRepository
import app.downloads.LocalizedStringDictionary
import app.content3.MediaRepository
import app.deck.DeckPreview
import app.dialogs.PendingDialog
import app.documents.LocalizedStrings
import org.jw.jwlanguage.data.model.AppStringKey
import app.downloads2.ElementItem
import app.downloads2.ElementSortOption
import app.ui.pickers.DeckPickerState
import app.ui.pickers.SortPickerState
import app.ui.screens.releasePlayer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import kotlin.math.round

/**
 * Screen state starts at ScreenMarker and is filled by one refresh launched from init. A content
 * state is only built on that first load.
 */
class PictureDocumentViewModel(
    val nav: PictureDocumentNavArgs
) : ExtensionHolder() {

    private val pictureRepository: MediaRepository by inject(MediaRepository::class.java)
    private val documentRepository: LocalizedStringDictionary by inject(LocalizedStringDictionary::class.java)
    private val contentRepository: ContentRepository2 by inject(ContentRepository2::class.java)
    private val selectionRepository: LanguageRepository by inject(LanguageRepository::class.java)

    /**
     * ScreenMarker means no refresh has finished yet. refresh() checks for it to decide whether
     * this is the first load.
     */
    internal val uiState = MutableStateFlow<PictureDocumentState>(ScreenMarker)

    val state: StateFlow<PictureDocumentState> by lazy { uiState.asStateFlow() }

    private val mutableDeckPickerVisible by lazy { MutableStateFlow(false) }
    val deckPickerVisible: StateFlow<Boolean> by lazy { mutableDeckPickerVisible.asStateFlow() }

    private val mutableSortPickerVisible by lazy { MutableStateFlow(false) }
    val sortPickerVisible: StateFlow<Boolean> by lazy { mutableSortPickerVisible.asStateFlow() }

    private val mutableNewDeckDialogVisible by lazy { MutableStateFlow(false) }
    val newDeckDialogVisible: StateFlow<Boolean> by lazy { mutableNewDeckDialogVisible.asStateFlow() }

    private val mutableDownloadDialogVisible by lazy { MutableStateFlow(false) }
    val downloadDialogVisible: StateFlow<Boolean> by lazy { mutableDownloadDialogVisible.asStateFlow() }

    private val mutableSettingsSheetVisible by lazy { MutableStateFlow(false) }
    val settingsSheetVisible: StateFlow<Boolean> by lazy { mutableSettingsSheetVisible.asStateFlow() }

    val hasContent: Flow<Boolean> by lazy { state.map { it is PictureDocumentContent } }

    var documentId: Int? = null
    var documentStore: DocumentStore? = null

    init {
        // documentStore is cleared once the refresh job ends, whether it completed, failed or was
        // cancelled.
        viewModelScope.launch { refresh() }.invokeOnCompletion { documentStore = null }
    }

    suspend fun addToDeck(items: List<ElementItem>, deck: DeckPreview, deckName: String) {
        // An empty list never reaches the repository. It only turns selection mode off, and only
        // when content is showing.
        if (items.isEmpty()) {
            // Nothing selected: just leave selection mode
            val current = currentContent()
            if (current != null) {
                val updated = current.withSelectionMode(false)
                uiState.update { updated }
            }
        } else {
            // A non-empty add leaves selection mode as it is.
            withContext(dispatchers.io) {
                contentRepository.addToDeck(deck, deckName, items)
            }
        }
    }

    private suspend fun refresh() {
        val startTime = System.nanoTime()
        try {
            // This must be read before any state update below, or the first load would be taken
            // for a later refresh.
            val isInitialLoad = uiState.value is ScreenMarker
            val strings = uiLanguage.toLocalizedStrings()
            val documentPair = pictureRepository.findDocumentPair(
                nav.documentKey,
                preferences.primaryLanguage,
                preferences.targetLanguage
            )
            val document = if (documentPair != null) pictureRepository.getDocument(documentPair) else null
            val title = documentPair?.title
            // A missing pair or document, or a null or blank title, falls back to the generic
            // pictures title.
            if (documentPair == null || document == null || title == null || title.isBlank()) {
                uiState.update { NoContentState(strings, strings.getString(AppStringKey.COMMON_PICTURES)) }
                return
            }
            val elements = loadElements(strings)
            // No usable elements shows the no-content state under the document's own title.
            if (elements.isEmpty()) {
                uiState.update { NoContentState(strings, title) }
                return
            }
            val decks = DeckPreview.fromDecks(
                contentRepository.getDecks(preferences.primaryLanguage, preferences.targetLanguage),
                strings,
                true
            )
            val deckPicker = DeckPickerState(strings, decks)
            val sortPicker = SortPickerState(
                strings,
                ElementSortOption.entries.sortedBy { it.sortOrder }.toImmutableList()
            )
            // The last-viewed record and nav.initialElement are applied only on the first load.
            if (isInitialLoad) {
                // Remembers this document as the last one opened
                contentRepository.saveLastViewed(documentPair.contentKey!!, documentPair.title!!)
                uiState.update {
                    PictureDocumentContent(
                        strings,
                        title,
                        document,
                        elements,
                        false,
                        false,
                        true,
                        nav.initialElement,
                        deckPicker,
                        sortPicker,
                        PendingDialog(null, null, null),
                        false
                    )
                }
                return
            }
            // If the screen is not showing content, for example after a NoContentState, this
            // refresh changes nothing.
            val current = currentContent() ?: return
            // copy keeps the sort picker, selection mode and pending dialog from the current
            // content.
            val updated = current.copy(
                strings = strings,
                title = title,
                document = document,
                elements = elements,
                deckPicker = deckPicker,
                isRefreshing = false
            )
            uiState.update { updated }
        } catch (e: Throwable) {
            Timber.e(e, "Exception when refreshing Picture Document screen")
        } finally {
            // Nanoseconds to whole milliseconds: 12_345_678 ns / 1E06 = 12.345678, which rounds to
            // 12. This runs on early returns too.
            val elapsedMs = round((System.nanoTime() - startTime) / 1E06)
            Timber.d("Took ${elapsedMs.toInt()}[ms] to refresh Picture Document screen")
        }
    }

    private suspend fun loadElements(strings: LocalizedStrings): ImmutableList<ElementItem> {
        // The settings below are read once, so every item in this call is built from the same
        // values.
        val selectedKeys = selectionRepository.getSelectedKeys(
            preferences.primaryLanguage,
            preferences.targetLanguage
        )
        val showPrimaryText = preferences.showPrimaryText
        val showTargetText = preferences.showTargetText
        val isOnCellular = cellularMonitor.isOnCellular()
        val autoPlay = playbackSettings.current().autoPlay
        val lessonElements = documentRepository.getElements(
            nav.documentKey,
            preferences.primaryLanguage,
            preferences.targetLanguage
        )
        // Elements without a key cannot be shown and are skipped
        return lessonElements.mapNotNull { element ->
            if (!element.elementKey.isNullOrBlank()) {
                ElementItem.create(
                    element,
                    strings,
                    showPrimaryText,
                    showTargetText,
                    isOnCellular,
                    selectedKeys.contains(element.elementKey),
                    autoPlay
                )
            } else {
                null
            }
        }.toImmutableList()
    }

    /**
     * Null while the screen is still loading or shows no content.
     */
    fun currentContent(): PictureDocumentContent? = state.value as? PictureDocumentContent

    /**
     * Null without content. An empty list when nothing is selected.
     */
    fun selectedElements(): List<ElementItem>? = currentContent()?.elements?.filter { it.isSelected }

    /**
     * Does nothing without content. The result replaces the state as a whole, so a change made
     * between the read and the write is lost.
     */
    fun updateContent(transform: (PictureDocumentContent) -> PictureDocumentContent) {
        val current = currentContent() ?: return
        val updated = transform(current)
        uiState.update { updated }
    }

    override fun onCleared() {
        // The player is released before the base class clears up.
        releasePlayer(mediaPlayer)
        super.onCleared()
    }
}
