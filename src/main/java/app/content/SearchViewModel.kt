package app.content

import androidx.lifecycle.viewModelScope
import app.compose.StartLearningActivityBottomSheetUiModel
import app.compose.UserCollectionsBottomSheetUiModel
import app.core.AppEnvironmentContract
import app.content3.ElementRepository
import app.content3.EventBus
import app.content3.ElementRepository2
import app.content3.FlashcardRepository
import app.content3.PhraseCollectionLoader
import app.deck.DeckPreview
import app.deck.DeckPreviewCompanion
import app.downloads2.ActivityMode
import app.downloads2.PhraseCollectionItem
import app.messages.ConfirmationMessageFactory
import app.messages.ModalMessageUiState
import app.ui.screens.UiHelpers
import app.content.uninstall.DocumentStore
import app.content.uninstall.ExtensionHolder
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.content3.LanguageRepository
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.audio.AudioStateEvent
import app.challenge.ChallengeEvent
import app.downloads2.ElementItem
import app.messages.ConfirmationModalMessage
import app.messages.SnackbarModalMessageFactory
import app.support.work.playElementAudio
import app.support.work.showMessages
import app.deckbuilder.ServiceLocator
import app.messages.ModalMessage

class SearchViewModel(
    var deckId: Int,
) : ExtensionHolder() {
    val elementRepository: ElementRepository by inject(ElementRepository::class.java)
    internal val contentRepo: EventBus by inject(EventBus::class.java)
    private val phraseRepository: ElementRepository2 by inject(ElementRepository2::class.java)
    @get:JvmName("environment")
    private val accountRepo: AppEnvironmentContract by inject(AppEnvironmentContract::class.java)
    private var query: String? = null
    private var elementIds: Set<String>? = null
    @JvmField var state: DocumentStore? = null
    /**
     * Starts as CollectionLoading; loadEntries treats that state as the first load.
     */
    @JvmField internal val uiState = MutableStateFlow<CollectionUiState>(CollectionLoading)

    /**
     * getCurrentState reads this holder, not uiState.
     */
    private val pendingItems = lazy(FlowStateProvider(this, 5))
    @JvmField val bookmarks = lazy(LazyScreenFactory.Variant13)
    private val history = lazy(FlowStateProvider(this, 4))
    @JvmField val favorites = lazy(LazyScreenFactory.Variant12)
    private val downloads2 = lazy(FlowStateProvider(this, 3))
    @JvmField val offlineSets = lazy(LazyScreenFactory.Variant10)
    private val recentQueries = lazy(FlowStateProvider(this, 2))
    @JvmField val suggestions = lazy(LazyScreenFactory.Variant9)
    private val filters = lazy(FlowStateProvider(this, 1))
    @JvmField val sortOrder = lazy(LazyScreenFactory.Variant14)
    private val layout = lazy(FlowStateProvider(this, 6))
    @JvmField val theme = lazy(LazyScreenFactory.Variant8)
    private val locale = lazy(FlowStateProvider(this, 0))
    @JvmField val preferences = lazy(LazyScreenFactory.Variant11)

    /**
     * Closes state on viewModelScope; a null state makes this a no-op.
     */
    fun launchRefresh() {
        viewModelScope.launch {
            state?.close()
        }
    }

    /**
     * An empty list only clears select-all; a non-empty list is added to the deck on the IO
     * dispatcher.
     */
    internal suspend fun applyResults(list: List<String>, deck: DeckPreview, deckName: String) {
        if (list.isEmpty()) {
            getCurrentState()?.let { current ->
                uiState.update { (it as? ReadyUiState ?: current).withSelectAll(false) }
            }
        } else {
            withContext(getDispatchers().io) {
                val deckId = (getContentRepo() as FlashcardRepository).deckIdOrNew(deck, deckName)
                (getContentRepo() as FlashcardRepository).addCardsToDeck(phraseRepository.getElementPairMap(getLanguageRepo().languageCode, getLanguageRepo().regionCode, list).values.toList(), deckId)
            }
        }
    }

    /**
     * Null unless the holder is in ReadyUiState, so every caller skips its update before loading
     * finishes.
     */
    fun getCurrentState(): ReadyUiState? = (pendingItems.value as StateFlow<*>).value as? ReadyUiState

    internal suspend fun loadEntries() {
        var pair: PhraseCollectionItem?
        val isLoading = uiState.value is CollectionLoading
        val decks = getContentRepo().getDecksForLanguages(getLanguageRepo().languageCode, getLanguageRepo().regionCode) as List<DeckPreview>
        val phraseCollection = PhraseCollectionLoader(getContentRepo() as FlashcardRepository, deckId, getLanguageRepo().languageCode, getLanguageRepo().regionCode).load()
        // deckId is reassigned on fallback, so later loads use the matched deck.
        if (phraseCollection == null) {
            // Fall back to the first non-picture-book deck whose label matches the query.
            pair = decks.firstOrNull { it.label == query && !it.isPictureBook }
                ?.let { deck ->
                    deckId = deck.deckId
                    PhraseCollectionLoader(getContentRepo() as FlashcardRepository, deckId, getLanguageRepo().languageCode, getLanguageRepo().regionCode).load()
                }
        } else {
            pair = phraseCollection
        }
        val languageStrings = getNavigator().getTranslations(getLanguageRepo().languageCode)
        // Neither lookup found a collection, so state is closed instead of showing a screen.
        if (pair == null) {
            launchRefresh()
        } else {
            val commit = DeckPreviewCompanion.appendNewDeckPreview(DeckPreview.Companion, decks, languageStrings, false)
            val newState = UserCollectionsBottomSheetUiModel(languageStrings, commit)
            val collectionName = pair.userCollectionName
            query = collectionName
            val item = pair
            // The first load builds the full ready state; later loads copy the current one,
            // keeping its other fields and clearing select-all.
            if (isLoading) {
                val sortedModes = ActivityMode.entries.sortedBy { it.ordinal }.toImmutableList()
                val with =
                    StartLearningActivityBottomSheetUiModel(languageStrings, sortedModes)
                uiState.update {
                    ReadyUiState(
                        languageStrings,
                        collectionName,
                        item,
                        false,
                        true,
                        newState,
                        with,
                        ModalMessageUiState(null, null, null),
                        false,
                    )
                }
            } else {
                getCurrentState()?.let { current ->
                    uiState.update {
                        ReadyUiState.`copy$default`(it as? ReadyUiState ?: current, languageStrings, collectionName, item, false, false, newState, null, false, 8 or 16 or 128 or 256)
                            .withSelectAll(false)
                    }
                }
            }
        }
    }

    init {
        // Loading starts at construction; ViewModelEventHandler runs when the job completes, whether it
        // finished, failed or was cancelled.
        viewModelScope.launch { loadEntries() }
            .invokeOnCompletion(ViewModelEventHandler(this, 2) as (Throwable?) -> Unit)
    }

    fun getContentRepo(): EventBus = contentRepo

    /**
     * Back on the phrase collection screen, as NotifyStateCoroutine does for a phrase document: the
     * queued analytics are reported, then the screen is told to close.
     */
    fun handleBackPressed() {
        viewModelScope.launch {
            withContext(kotlinx.coroutines.Dispatchers.Default) { app.analytics.reportPhraseGrouping(preferences.value as app.analytics.AnalyticsEventQueue) }
            (sortOrder.value as androidx.lifecycle.MutableLiveData<Any?>).postValue(app.challenge.ChallengeEvent(Unit))
        }
    }

    fun getLanguageRepo(): LanguageRepository = getLanguageRepository() as LanguageRepository

    /**
     * The ids are kept even when the state is not ready, but the removal prompt, which shows their
     * count, appears only in ReadyUiState.
     */
    fun setElementIds(elementIds: Set<String>) {
        this.elementIds = elementIds
        getCurrentState()?.let { current ->
            uiState.update {
                val base = it as? ReadyUiState ?: current
                base.withModalMessage(
                    ConfirmationMessageFactory.createRemovePhrasesMessage(
                        base.primaryLanguageLocalizedStrings,
                        elementIds.size,
                    ),
                )
            }
        }
    }

    /**
     * The transform is skipped entirely until the state is ReadyUiState.
     */
    fun updateState(transform: (ReadyUiState) -> ReadyUiState) {
        uiState.update { (it as? ReadyUiState)?.let(transform) ?: it }
    }

    // The phrase collection screen's actions; its callbacks call them. The compiled callbacks that
    // called them stay out of the build (app/ui/ActionHandler 14-23, BinaryActionDispatcher 3-5,
    // StateActionTask 12-15). The screen's events: bookmarks takes a flashcard session's id,
    // favorites an audio lesson's deck id, theme the end of a deleted collection, sortOrder a back
    // press.

    /** The deck id of the audio lesson that the "some audio is missing" question opens. */
    @JvmField var pendingIndex = 0

    /**
     * A tap on a phrase: in selection mode it toggles the phrase's selection; otherwise its audio
     * plays, or, offline without it, the connect-to-internet message shows.
     */
    @Suppress("UNCHECKED_CAST")
    fun onElementTapped(elementId: String) {
        val current = getCurrentState() ?: return
        if (current.inSelectionMode) {
            updateState { it.withElementSelection(elementId, null) }
        } else {
            viewModelScope.launch {
                val audioState = { event: Any? -> updateState(AudioStateUpdater(event as AudioStateEvent, 0) as (ReadyUiState) -> ReadyUiState) }
                if (!playElementAudio(elementId, getLanguageRepo(), audioState)) {
                    updateState { it.withModalMessage(SnackbarModalMessageFactory.createConnectInternetMessage(it.primaryLanguageLocalizedStrings)) }
                }
            }
        }
    }

    fun onElementSelected(elementId: String, selected: Boolean) = updateState { it.withElementSelection(elementId, selected) }

    /** Selection mode on or off: withSelectAll sets the mode and clears every selection. */
    fun setSelectionMode(on: Boolean) = updateState { it.withSelectAll(on) }

    /** Selects every phrase, then none, in turn (ChangeHandler 10). */
    @Suppress("UNCHECKED_CAST")
    fun selectAll() = updateState(ChangeHandler.TOGGLE_SELECT_ALL_CONTENT as (ReadyUiState) -> ReadyUiState)

    /** The phrases [elementId] names, or the selected ones when it is null. */
    @Suppress("UNCHECKED_CAST")
    private fun elements(elementId: String?): List<ElementItem> =
        ((getCurrentState()?.phraseCollectionItem?.elementItems as List<ElementItem>?) ?: emptyList())
            .filter { if (elementId == null) it.isAudioAvailable() else it.elementId == elementId }

    /** Asks to remove the selected phrases. */
    fun removeSelected() = setElementIds(elements(null).map { it.elementId }.toSet())

    /** Copies the texts of [elementId], or of the selected phrases, then leaves selection mode. */
    fun copyElements(elementId: String?) {
        showMessages(elements(elementId))
        setSelectionMode(false)
    }

    /** Adds [elementId], or the selected phrases, to [deck] (a new collection named [name] for "create new"). */
    fun addToCollection(elementId: String?, deck: DeckPreview, name: String?) {
        val ids = elements(elementId).map { it.elementId }
        viewModelScope.launch {
            SaveNotesCoroutine(this@SearchViewModel, ArrayList(ids), deck, name.orEmpty())()
            setSelectionMode(false)
        }
    }

    /** Renames the collection: ClearSelectionCoroutine leaves selection mode and writes the label. */
    fun rename(name: String) {
        viewModelScope.launch { ClearSelectionCoroutine(this@SearchViewModel, name, null)(this) }
    }

    /** Asks to delete the collection. */
    fun requestDelete() = updateState { it.withModalMessage(ConfirmationMessageFactory.createDeleteCollectionMessage(it.primaryLanguageLocalizedStrings)) }

    /** Moves the phrase at [from] to [to], then saves the collection's order (ReorderCoroutine). */
    @Suppress("UNCHECKED_CAST")
    fun moveElement(from: Int, to: Int) {
        updateState { s ->
            val items = (s.phraseCollectionItem.elementItems as List<ElementItem>).toMutableList().apply { add(to, removeAt(from)) }
            ReadyUiState.`copy$default`(s, null, null, PhraseCollectionItem.`copy$default`(s.phraseCollectionItem, items.toImmutableList()), false, false, null, null, false, 507)
        }
        viewModelScope.launch(getDispatchers().io) { ReorderCoroutine(this@SearchViewModel)() }
    }

    /**
     * A confirmation's answer: yes removes the phrases or deletes the collection, or opens the
     * audio lesson that lacks part of its audio; either answer to that question is tracked.
     */
    @Suppress("UNCHECKED_CAST")
    fun onConfirmation(message: ConfirmationModalMessage, positive: Boolean) {
        updateState { it.dismissModalMessage() }
        if (message.messageId == "ConfirmProceedToGaldaRaWithSomeAudioMissing") {
            (getProgress() as AnalyticsTracker).trackGaldaRaChoice(positive)
            if (positive) (favorites.value as MutableLiveData<ChallengeEvent>).postValue(ChallengeEvent(pendingIndex))
        }
        if (!positive) return
        if (message.messageId == "ConfirmDeleteUserCollection") {
            setSelectionMode(false)
            viewModelScope.launch { RefreshCacheCoroutine(this@SearchViewModel, null)(this) }
        } else if (message.messageId == "ConfirmRemoveElements") {
            setSelectionMode(false)
            val ids = elementIds ?: return
            viewModelScope.launch { ClearCacheCoroutine(this@SearchViewModel, ids, null)(this) }
            elementIds = null
        }
    }

    /**
     * Starts [mode] on this collection as the document screens start theirs (ServiceLocator.load,
     * with the deck id): the overlay while it is checked (ViewModelEventHandler 3), its snackbar,
     * the "some audio is missing" question, then the session or the audio lesson.
     */
    @Suppress("UNCHECKED_CAST")
    fun startLearningActivity(mode: ActivityMode) {
        val state = getCurrentState() ?: return
        viewModelScope.launch {
            ServiceLocator.load(null, state.screenTitle, mode, ViewModelEventHandler(this@SearchViewModel, 3) as (Boolean) -> Any?,
                { message -> updateState { it.withModalMessage(SnackbarModalMessageFactory.fromLegacySnackbarMessage(message)) } },
                { _, deckId ->
                    pendingIndex = deckId
                    updateState { it.withModalMessage(ConfirmationMessageFactory.createProceedToGaldaRaMessage(ModalMessage.Companion, it.primaryLanguageLocalizedStrings)) }
                },
                { id -> (bookmarks.value as MutableLiveData<ChallengeEvent>).postValue(ChallengeEvent(id)) },
                { id -> (favorites.value as MutableLiveData<ChallengeEvent>).postValue(ChallengeEvent(id)) },
                deckId,
            )
        }
    }

    /** A snackbar or an alert goes. */
    fun dismissMessage() = updateState { it.dismissModalMessage() }

    override fun onCleared() {
        super.onCleared()
        // The queue is processed after the superclass cleanup.
        UiHelpers.processQueueOperations(getPlayer())
    }
}
