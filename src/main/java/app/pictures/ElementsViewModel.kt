package app.pictures

import androidx.lifecycle.viewModelScope
import app.audio.AudioServiceState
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
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.audio.AudioStateEvent
import app.challenge.ChallengeEvent
import app.content.AudioStateUpdater
import app.content3.ElementRepository2
import app.downloads2.ElementItem
import app.messages.ConfirmationModalMessage
import app.messages.SnackbarModalMessageFactory
import app.support.work.playElementAudio
import app.support.work.showMessages
import app.deckbuilder.ServiceLocator
import app.messages.ModalMessage
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.java.KoinJavaComponent

/**
 * Screen state for one deck's elements. The state starts as Empty and becomes a
 * ReadyCollectionState once a collection loads. deckId may be replaced by a fallback deck during
 * loading.
 */
class ElementsViewModel(
    var deckId: Int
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
        // Reloads when the collections change (a card added, removed or moved, a rename), as the
        // phrase collection does.
        (getRepository() as FlashcardRepository).flashcardFlow.drop(1).onEach { loadLesson() }.launchIn(viewModelScope)
    }

    /**
     * An empty list only turns selection mode off, and does nothing if the state is not ready yet.
     * A non-empty list of element ids is added to the deck as cards (FlashcardRepository.addCardsToDeck)
     * on the default dispatcher.
     */
    internal suspend fun applyElements(
        list: List<String>,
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
                val languages = getLanguageRepository() as LanguageRepository
                val elements = KoinJavaComponent.get<ElementRepository2>(ElementRepository2::class.java).getElementPairMap(languages.languageCode, languages.regionCode, list).values.toList()
                (getRepository() as FlashcardRepository).addCardsToDeck(elements, deckId)
            }
        }
    }

    suspend fun loadLesson() {
        var list: List<DeckPreview>

        // A first load starts from the empty state and builds the whole screen state.
        val isFirstLoad = _stateFlow.value is PictureCollectionLoading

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
        val languageCode = (getLanguageRepository() as LanguageRepository).languageCode
        val regionCode = (getLanguageRepository() as LanguageRepository).regionCode

        var collection: PictureCollectionItem? =
            withContext(kotlinx.coroutines.Dispatchers.Default) {

                loadCollectionItem(repo, deckIdNow, languageCode)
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

                val matchRepo = getRepository() as FlashcardRepository
                val matchLanguageCode = (getLanguageRepository() as LanguageRepository).languageCode

                collection = withContext(kotlinx.coroutines.Dispatchers.Default) {
                    loadCollectionItem(matchRepo, matchDeckId, matchLanguageCode)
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
            if (isFirstLoad) {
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

    // The picture collection screen's actions; its callbacks call them. The compiled callbacks that
    // called them stay out of the build (app/content/ViewModelActionHandler 8-18,
    // BinaryActionDispatcher 9-11, StateActionTask 21-24).

    /** The collection was deleted: the screen closes. */
    @JvmField val pageFlow = MutableLiveData<ChallengeEvent>()
    /** An audio lesson's deck id, to open it. */
    @JvmField val errorFlow = MutableLiveData<ChallengeEvent>()
    /** A flashcard session's id, to open it. */
    @JvmField val sessionFlow = MutableLiveData<ChallengeEvent>()
    /** The deck id of the audio lesson that the "some audio is missing" question opens. */
    @JvmField var navigationTarget = 0

    /**
     * A tap on a picture: in selection mode it toggles the picture's selection; otherwise its audio
     * plays, or, offline without it, the connect-to-internet message shows.
     */
    @Suppress("UNCHECKED_CAST")
    fun onElementTapped(elementId: String) {
        val current = currentState() ?: return
        if (current.inSelectionMode) {
            updateState { it.setElementSelected(elementId, null) }
        } else {
            viewModelScope.launch {
                val audioState = { event: Any? -> updateState(AudioStateUpdater(event as AudioStateEvent, 3) as (ReadyCollectionState) -> ReadyCollectionState) }
                if (!playElementAudio(elementId, getLanguageRepository() as LanguageRepository, audioState)) {
                    updateState { it.withModalMessage(SnackbarModalMessageFactory.createConnectInternetMessage(it.primaryLanguageLocalizedStrings)) }
                }
            }
        }
    }

    fun onElementSelected(elementId: String, selected: Boolean) = updateState { it.setElementSelected(elementId, selected) }

    fun setSelectionMode(on: Boolean) = updateState { it.setSelectionMode(on) }

    /** Selects every picture, then none, in turn. */
    @Suppress("UNCHECKED_CAST")
    fun selectAll() = updateState(ItemKeySelector.selector11 as (ReadyCollectionState) -> ReadyCollectionState)

    /** Pictures shown with their texts or without. */
    fun displayPicturesWithoutText(on: Boolean) = updateState { ReadyCollectionState.copy(it, null, null, null, on, false, false, null, null, false, 1015) }

    /** The pictures [elementId] names, or the selected ones when it is null. */
    @Suppress("UNCHECKED_CAST")
    private fun elements(elementId: String?): List<ElementItem> =
        ((currentState()?.pictureCollectionItem?.pictureElements as List<ElementItem>?) ?: emptyList())
            .filter { if (elementId == null) it.isAudioAvailable() else it.elementId == elementId }

    /** Asks to remove the selected pictures. */
    fun removeSelected() = setElementIds(elements(null).map { it.elementId }.toSet())

    /** Copies the texts of [elementId], or of the selected pictures, then leaves selection mode. */
    fun copyElements(elementId: String?) {
        showMessages(elements(elementId))
        setSelectionMode(false)
    }

    /** Adds [elementId] (ListLoad), or the selected pictures (ListSave), to [deck] (a new collection named [name] for "create new"). */
    fun addToCollection(elementId: String?, deck: DeckPreview, name: String?) {
        val ids = ArrayList(elements(null).map { it.elementId })
        viewModelScope.launch {
            if (elementId != null) ListLoad(this@ElementsViewModel, elementId, deck, name.orEmpty())(this)
            else ListSave(this@ElementsViewModel, ids, deck, name.orEmpty())(this)
            setSelectionMode(false)
        }
    }

    /** Renames the collection; the reload shows the new name. */
    fun rename(name: String) {
        setSelectionMode(false)
        viewModelScope.launch(getDispatchers().io) { (getRepository() as FlashcardRepository).updateLabel(deckId, name) }
    }

    /** Asks to delete the collection. */
    fun requestDelete() = updateState { it.withModalMessage(ConfirmationMessageFactory.createDeleteCollectionMessage(it.primaryLanguageLocalizedStrings)) }

    /** Moves the picture at [from] to [to], then saves the collection's order. */
    @Suppress("UNCHECKED_CAST")
    fun moveElement(from: Int, to: Int) {
        updateState { s ->
            val items = (s.pictureCollectionItem.pictureElements as List<ElementItem>).toMutableList().apply { add(to, removeAt(from)) }
            ReadyCollectionState.copy(s, null, null, PictureCollectionItem.withPictureElements(s.pictureCollectionItem, items.toImmutableList()), false, false, false, null, null, false, 1019)
        }
        val ids = ArrayList((currentState()?.pictureCollectionItem?.pictureElements as List<ElementItem>?).orEmpty().map { it.elementId })
        viewModelScope.launch(getDispatchers().io) { (getRepository() as FlashcardRepository).reorderCards(deckId, ids) }
    }

    /**
     * A confirmation's answer: yes removes the pictures (SetupTask) or deletes the collection
     * (SessionStart), or opens the audio lesson that lacks part of its audio; either answer to that
     * question is tracked.
     */
    fun onConfirmation(message: ConfirmationModalMessage, positive: Boolean) {
        updateState { it.dismissModalMessage() }
        if (message.messageId == "ConfirmProceedToGaldaRaWithSomeAudioMissing") {
            (getProgress() as AnalyticsTracker).trackGaldaRaChoice(positive)
            if (positive) errorFlow.postValue(ChallengeEvent(navigationTarget))
        }
        if (!positive) return
        if (message.messageId == "ConfirmDeleteUserCollection") {
            setSelectionMode(false)
            viewModelScope.launch { SessionStart(this@ElementsViewModel)(this) }
        } else if (message.messageId == "ConfirmRemoveElements" && ::selectedElementIds.isInitialized) {
            setSelectionMode(false)
            viewModelScope.launch { SetupTask(this@ElementsViewModel, selectedElementIds)(this) }
        }
    }

    /**
     * Starts [mode] on this collection as the document screens start theirs (ServiceLocator.load,
     * with the deck id): the overlay while it is checked, its snackbar, the "some audio is
     * missing" question, then the session or the audio lesson.
     */
    fun startLearningActivity(mode: ActivityMode) {
        val state = currentState() ?: return
        viewModelScope.launch {
            ServiceLocator.load(null, state.screenTitle, mode,
                { on -> updateState { ReadyCollectionState.copy(it, null, null, null, false, false, false, null, null, on, 511) } },
                { message -> updateState { it.withModalMessage(SnackbarModalMessageFactory.fromLegacySnackbarMessage(message)) } },
                { _, deckId ->
                    navigationTarget = deckId
                    updateState { it.withModalMessage(ConfirmationMessageFactory.createProceedToGaldaRaMessage(ModalMessage.Companion, it.primaryLanguageLocalizedStrings)) }
                },
                { id -> sessionFlow.postValue(ChallengeEvent(id)) },
                { id -> errorFlow.postValue(ChallengeEvent(id)) },
                deckId,
            )
        }
    }

    /** A snackbar or an alert goes. */
    fun dismissMessage() = updateState { it.dismissModalMessage() }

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
