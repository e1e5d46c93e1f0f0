package app.pictures

import androidx.lifecycle.viewModelScope
import app.common.ComposeComparator
import app.compose.StartLearningActivityBottomSheetUiModel
import app.compose.UserCollectionsBottomSheetUiModel
import app.content.uninstall.DocumentStore
import app.content.uninstall.ExtensionHolder
import app.content3.EventBus
import app.content3.FlashcardRepository
import app.content3.LanguageRepository
import app.content3.LessonService
import app.content3.SessionService
import app.deck.DeckPreview
import app.downloads2.ActivityMode
import app.downloads2.PictureCollectionItem
import app.messages.ConfirmationModalMessage
import app.messages.ModalMessageUiState
import app.support.work.resolveDataStore
import app.ui.screens.UiHelpers
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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

    lateinit var documentStore: DocumentStore
    lateinit var selectedElementIds: Set<String>
    var lessonGroupLanguage: String? = null
    private val lessonService: LessonService by inject(LessonService::class.java)
    private val screenModelContext: Lazy<EventBus> = inject(EventBus::class.java)
    private val dataStore: SessionService by inject(SessionService::class.java)
    private val _stateFlow = MutableStateFlow<ContentDocument>(ContentDocument.Empty)

    /**
     * Each flow is created on first access. currentState() is what first touches controlsFlow.
     */
    private val controlsFlow by lazy(ContentRepository(this, 5))
    private val iconFlow by lazy(ScreenStateFactory.createIconFlow)
    private val progressFlow by lazy(ContentRepository(this, 4))
    private val gestureFlow by lazy(ScreenStateFactory.createGestureFlow)
    private val navFlow by lazy(ContentRepository(this, 3))
    private val helpFlow by lazy(ScreenStateFactory.createHelpFlow)
    private val assetFlow by lazy(ContentRepository(this, 2))
    private val viewFlow by lazy(ScreenStateFactory.createViewFlow)
    private val pinFlow by lazy(ContentRepository(this, 1))
    private val statsFlow by lazy(ScreenStateFactory.createStatsFlow)
    private val modeFlow by lazy(ContentRepository(this, 6))
    private val popupFlow by lazy(ScreenStateFactory.createPopupFlow)
    private val sheetFlow by lazy(ContentRepository(this, 0))
    private val resourcesFlow by lazy(ScreenStateFactory.createResourcesFlow)

    init {
        viewModelScope.launch {
            TaskCallback(this@ElementsViewModel).invoke(this)
        }.invokeOnCompletion(StringBase(this@ElementsViewModel, 2))
    }

    /**
     * An empty list only turns selection mode off, and does nothing if the state is not ready yet.
     * A non-empty list runs ApplyDeckElementsTask inside withContext.
     */
    internal suspend fun applyElements(
        list: List<DeckPreview>,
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
                ApplyDeckElementsTask(deck, text, list, this@ElementsViewModel).invoke(this)
            }
        }
    }

    suspend fun loadLesson() {
        var list: List<DeckPreview>

        // A first load starts from the empty state and builds the whole screen state.
        val docState = _stateFlow.value is ContentDocument.Empty

        val repository = getRepository()
        list = (repository as FlashcardRepository).getDecksForLanguages(
            primaryLanguageCode = (languageRepository() as LanguageRepository).getLanguageCode(),
            secondaryLanguageCode = (languageRepository() as LanguageRepository).getRegionCode()
        )

        val repo = getRepository() as FlashcardRepository
        // Snapshots are taken before withContext, so the load uses the deck and codes as they
        // stood here.
        val deckIdNow = deckId
        val code2 = (languageRepository() as LanguageRepository).getLanguageCode()
        val region2 = (languageRepository() as LanguageRepository).getRegionCode()

        var collection: PictureCollectionItem? =
            withContext(kotlinx.coroutines.Dispatchers.Default) {

                repo.loadCollectionItem(
                    deckId = deckIdNow,
                    languageCode = code2,
                    regionCode = region2
                )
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
                val code3 = (languageRepository() as LanguageRepository).getLanguageCode()
                val region3 = (languageRepository() as LanguageRepository).getRegionCode()

                collection = withContext(kotlinx.coroutines.Dispatchers.Default) {
                    repo2.loadCollectionItem(
                        deckId = matchDeckId,
                        languageCode = code3,
                        regionCode = region3
                    )
                }
            } else {
                collection = null
            }
        }

        val strings = resolveDataStore(getLocalizedStrings())
        // If neither deck yields a collection, refresh() runs and the screen state is left
        // unchanged.
        if (collection == null) {
           refresh()
        } else {
        val deckPreviews = DeckPreview.appendNewDeckPreview(list, strings, true)


        val collectionsSheet = UserCollectionsBottomSheetUiModel(strings, deckPreviews)

            // A first load shows the element popup with both bottom sheets hidden. A reload keeps
            // the current flags and replaces only strings, label, item and the collections sheet.
            if (docState) {
        val activityModes = ActivityMode.entries.sortedWith(ComposeComparator(5)).toImmutableList()

        val activitySheet = StartLearningActivityBottomSheetUiModel(strings, activityModes)

        _stateFlow.update {

            ReadyCollectionState(
                primaryLanguageLocalizedStrings = strings,
                label = collection.label,
                item = collection,

                showBottomSheet = false,
                showActivityBottomSheet = false,
                showElementPopup = true,

                sheetContent = collectionsSheet,
                activityContent = activitySheet,
                popupContent = ModalMessageUiState(null, null, null),

                isFullScreenMode = false
            )

        }


        } else {
                // If the state is not a ReadyCollectionState, a reload changes nothing.
                currentState()?.let { current: ReadyCollectionState ->
                    val newState = current.copy(
                        primaryLanguageLocalizedStrings = strings,
                        label = collection.label,
                        item = collection,
                        sheetContent = collectionsSheet
                    ).setSelectionMode(
                        false
                    )
                    _stateFlow.update { newState }
                }
    }

    }

    }

    fun refresh() {

        // This returns at once; AudioServiceManager runs in viewModelScope.
        viewModelScope.launch {

            AudioServiceManager(this@ElementsViewModel).invoke(this)

        }

    }


    fun getRepository(): EventBus = screenModelContext.value

    fun currentState(): ReadyCollectionState? {
        // Returns null for Empty or any other non-ready state.
        return (controlsFlow as StateFlow<*>).value as? ReadyCollectionState
    }

    fun setElementIds(elementIds: Set<String>) {
        elementIds.also {

            // The selection is stored even when no ready state exists to show the confirmation.
            this.selectedElementIds = it


            // The confirmation message is built from the size of the new selection, e.g. 3 ids
            // gives a message for 3 phrases.
            currentState()?.let { current: ReadyCollectionState ->
                val newState = current.withModalMessage(
                    ConfirmationModalMessage.createRemovePhrasesMessage(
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
        UiHelpers.requireNotNull(queueState())
    }
}
