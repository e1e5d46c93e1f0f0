package app.pictures

import androidx.lifecycle.viewModelScope
import app.audio.AudioServiceState
import app.content2.LessonElement
import app.compose.StartLearningActivityBottomSheetUiModel
import app.compose.UserCollectionsBottomSheetUiModel
import app.content.uninstall.DocumentStore
import app.content.uninstall.ExtensionHolder
import app.content3.EventBus
import app.content3.FlashcardRepository
import app.content3.LanguageRepository
import app.deck.Card
import app.deck.DeckPreview
import app.deck.DeckPreviewCompanion
import app.downloads2.imageLoadCoroutine
import app.downloads2.ActivityMode
import app.downloads2.PictureCollectionItem
import app.messages.ConfirmationMessageFactory
import app.messages.ModalMessageUiState
import app.ui.screens.UiHelpers
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

/**
 * Screen state for one deck's elements. The state starts as Empty and becomes a
 * ReadyCollectionState once a collection loads. deckId may be replaced by a fallback deck during
 * loading.
 */
class ElementsViewModel(
    internal var deckId: Int
) : ExtensionHolder() {

    /** The download this screen follows; the download outcomes (SettingsEventHandler) clear it. */
    @JvmField var contentRef: DocumentStore? = null
    lateinit var selectedElementIds: Set<String>
    var lessonGroupLanguage: String? = null
    private val screenModelContext: Lazy<EventBus> = inject(EventBus::class.java)
    /** Starts as PictureCollectionLoading; its Java callers (SettingsEventHandler, ComposeLambda) write it. */
    @JvmField val stateFlow = MutableStateFlow<CollectionUiState>(PictureCollectionLoading)
    private val _stateFlow get() = stateFlow

    /** The screen's state, read only. */
    val uiState: StateFlow<CollectionUiState> by lazy { stateFlow.asStateFlow() }

    init {
        viewModelScope.launch {
            loadLesson()
        }
    }

    /**
     * An empty list only turns selection mode off, and does nothing if the state is not ready yet.
     * A non-empty list is added to the deck as cards (FlashcardRepository.addCardsToDeck) on the
     * default dispatcher.
     */
    internal suspend fun applyElements(
        list: List<LessonElement>,
        deck: DeckPreview,
        text: String,
    ) {
        if (list.isEmpty()) {
            currentState()?.let { current ->
                val newState = current.setSelectionMode(false)
                _stateFlow.update { newState }
            }
        } else {
            withContext(kotlinx.coroutines.Dispatchers.Default) {
                val deckId = (getRepository() as FlashcardRepository).deckIdOrNew(deck, text)
                (getRepository() as FlashcardRepository).addCardsToDeck(list, deckId)
            }
        }
    }

    suspend fun loadLesson() {
        var list: List<DeckPreview>

        // A first load starts from the empty state and builds the whole screen state.
        val docState = _stateFlow.value is PictureCollectionLoading

        val repository = getRepository()
        @Suppress("UNCHECKED_CAST")
        list = repository.getDecksForLanguages(
            (getLanguageRepository() as LanguageRepository).languageCode,
            (getLanguageRepository() as LanguageRepository).regionCode
        ) as List<DeckPreview>

        val repo = getRepository() as FlashcardRepository
        // Snapshots are taken before withContext, so the load uses the deck and codes as they
        // stood here.
        val deckIdNow = deckId
        val code2 = (getLanguageRepository() as LanguageRepository).languageCode
        val region2 = (getLanguageRepository() as LanguageRepository).regionCode

        var collection: PictureCollectionItem? =
            withContext(kotlinx.coroutines.Dispatchers.Default) {

                loadCollectionItem(repo, deckIdNow, code2)
            }

        // The fallback takes the first deck in list order that is a picture book in the lesson
        // group's language. When lessonGroupLanguage is null, only decks with a null
        // primaryLanguageCode can match.
        if (collection == null) {
            // Fall back to the picture book deck of the lesson group's language.
            val match = list.firstOrNull {
                it.primaryLanguageCode == lessonGroupLanguage &&
                        it.isPictureBook
            }

            if (match != null) {
                // deckId is overwritten, so any later load starts from the matched deck instead of
                // the original one.
                deckId = match.deckId
                val matchDeckId = deckId

                val repo2 = getRepository() as FlashcardRepository
                val code3 = (getLanguageRepository() as LanguageRepository).languageCode

                collection = withContext(kotlinx.coroutines.Dispatchers.Default) {
                    loadCollectionItem(repo2, matchDeckId, code3)
                }
            } else {
                collection = null
            }
        }

        val strings = getNavigator().getTranslations((getLanguageRepository() as LanguageRepository).languageCode)
        // If neither deck yields a collection, refresh() runs and the screen state is left
        // unchanged.
        if (collection == null) {
           refresh()
        } else {
        val deckPreviews = DeckPreviewCompanion.appendNewDeckPreview(DeckPreview.Companion, list, strings, true)


        val collectionsSheet = UserCollectionsBottomSheetUiModel(strings, deckPreviews)

            // A first load shows the element popup with both bottom sheets hidden. A reload keeps
            // the current flags and replaces only strings, label, item and the collections sheet.
            if (docState) {
        val activityModes = ActivityMode.entries.toImmutableList()

        val activitySheet = StartLearningActivityBottomSheetUiModel(strings, activityModes)

        _stateFlow.update {

            ReadyCollectionState(
                strings,
                collection.userCollectionName,
                collection,

                false,
                false,
                true,

                collectionsSheet,
                activitySheet,
                ModalMessageUiState(null, null, null),

                false
            )

        }


        } else {
                // If the state is not a ReadyCollectionState, a reload changes nothing.
                currentState()?.let { current: ReadyCollectionState ->
                    val newState = ReadyCollectionState.copy(
                        current, strings, collection.userCollectionName, collection,
                        false, false, false, collectionsSheet, null, false, 8 or 16 or 32 or 256 or 512
                    ).setSelectionMode(
                        false
                    )
                    _stateFlow.update { newState }
                }
    }

    }

    }

    fun refresh() {

        // This returns at once; the followed download is closed in viewModelScope.
        viewModelScope.launch {

            contentRef?.close()

        }

    }


    fun getRepository(): EventBus = screenModelContext.value

    @JvmName("getCurrentState")
    fun currentState(): ReadyCollectionState? {
        // Returns null for PictureCollectionLoading or any other non-ready state.
        return uiState.value as? ReadyCollectionState
    }

    fun setElementIds(elementIds: Set<String>) {
        elementIds.also {

            // The selection is stored even when no ready state exists to show the confirmation.
            this.selectedElementIds = it


            // The confirmation message is built from the size of the new selection, e.g. 3 ids
            // gives a message for 3 phrases.
            currentState()?.let { current: ReadyCollectionState ->
                val newState = current.withModalMessage(
                    ConfirmationMessageFactory.createRemovePhrasesMessage(
                        current.primaryLanguageLocalizedStrings,
                        elementIds.size
                    )
                )
                _stateFlow.update { newState }
            }
        }
    }
    fun updateState(
        transform: (ReadyCollectionState) -> ReadyCollectionState
    ) {
        // Without a ready state, transform is never called.
        val current = currentState() ?: return

        val newState = transform(current)
        _stateFlow.update { newState }
    }

    override fun onCleared() {
        super.onCleared()
        UiHelpers.processQueueOperations(getPlayer())
    }

    /**
     * The user collection [deckId] as a PictureCollectionItem: its non-inverse cards' elements
     * with an element id, each as an ElementItem; null when the deck does not exist.
     */
    private suspend fun loadCollectionItem(repo: FlashcardRepository, deckId: Int, languageCode: String): PictureCollectionItem? {
        val deck = repo.getDeck(deckId) ?: return null
        val strings = getNavigator().getTranslations(languageCode)
        val items = deck.getNonInverseCards().mapNotNull { (it as Card).element }
            .filter { !it.elementId.isNullOrBlank() }
            .map { imageLoadCoroutine(null, it, strings, false, false, false, false, true, AudioServiceState.STOPPED) }
        return PictureCollectionItem(deck.deckId, deck.label.orEmpty(), items.toImmutableList(), null)
    }
}
