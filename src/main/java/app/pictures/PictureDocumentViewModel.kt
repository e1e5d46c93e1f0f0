package app.pictures

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsContentType
import app.analytics.AnalyticsEventQueue
import app.audio.AudioServiceState
import app.challenge.ChallengeEvent
import app.compose.StartLearningActivityBottomSheetUiModel
import app.compose.UserCollectionsBottomSheetUiModel
import app.content.ContentNotAvailableUiState
import app.content.PhraseCheckLambda
import app.content.UiState
import app.content.uninstall.DocumentStore
import app.content.uninstall.ExtensionHolder
import app.content2.LessonElement
import app.content3.ContentRepository
import app.content3.ContentRepository2
import app.content3.ElementRepository2
import app.content3.EventBus
import app.content3.LanguageRepository
import app.downloads.LocalizedStringDictionary
import app.deck.DeckPreview
import app.deck.DeckPreviewCompanion
import org.jw.jwlanguage.data.model.AppStringKey
import app.downloads2.ActivityMode
import app.downloads2.ElementItem
import app.downloads2.imageLoadCoroutine
import app.messages.ModalMessageUiState
import app.ui.screens.UiHelpers
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.elbenix.ContentUpdateManager
import app.ui.FlowDelegate
import app.ui.IndexedMapper
import app.util2.ConnectivityHelpers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import org.koin.java.KoinJavaComponent.inject
import app.analytics.AnalyticsTracker
import app.analytics2.ElementPlayedAnalytics
import app.audio.AudioFilePlaybackMetaDataFactory
import app.content.followDocumentDownload
import app.deckbuilder.ServiceLocator
import app.messages.ConfirmationMessageFactory
import app.messages.ConfirmationModalMessage
import app.messages.ModalMessage
import app.messages.SnackbarModalMessage
import app.messages.SnackbarModalMessageFactory
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.EntityType
import timber.log.Timber
import kotlin.math.round

/**
 * Screen state starts at ScreenMarker and is filled by one refresh launched from init. A content
 * state is only built on that first load.
 */
class PictureDocumentViewModel(
    @JvmField val navArgs: PictureDocumentNavArgs
) : ExtensionHolder() {

    /** The document-status repository (ContentRepository3); PhraseCheckLambda(1) reads it. */
    val pictureRepository: ContentRepository by inject(ContentRepository::class.java)
    private val documentRepository: ElementRepository2 by inject(ElementRepository2::class.java)
    private val contentRepository: ContentRepository2 by inject(ContentRepository2::class.java)
    private val deckRepository: EventBus by inject(EventBus::class.java)
    private val elementRepository: app.content3.ElementRepository by inject(app.content3.ElementRepository::class.java)

    /**
     * PictureDocumentLoading means no refresh has finished yet. refresh() checks for it to decide
     * whether this is the first load. Its Java callers (SettingsEventHandler, ComposeLambda) write it.
     */
    @JvmField val uiState = MutableStateFlow<UiState>(PictureDocumentLoading)

    val state: StateFlow<UiState> by lazy { uiState.asStateFlow() }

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

    val hasContent: Flow<Boolean> by lazy { state.map { it is PictureDocumentState } }

    /** The deck the GaldaRa prompt was asked for (ComposeLambda). */
    @JvmField var pendingDeckId: Int? = null
    /** The download this screen follows; the download outcomes (SettingsEventHandler) clear it. */
    @JvmField var pendingNavigation: DocumentStore? = null

    /** Played elements for analytics; PhraseCheckLambda(1) tells whether the document counts. */
    val analyticsQueue: Lazy<AnalyticsEventQueue> = lazy { AnalyticsEventQueue(navArgs.documentId, AnalyticsContentType.PICTURE_DOCUMENT, PhraseCheckLambda(this, null, 1)) }
    /** Posted when the screen is left (RefreshStateJob). */
    @JvmField val finishState = lazy { MutableLiveData<ChallengeEvent>() }

    /**
     * The document's elements as last loaded; addToDeck adds the selected ones as cards.
     * Declared before init, whose first refresh may set it before later initializers would run.
     */
    private var documentElements: List<LessonElement> = emptyList()

    init {
        // pendingNavigation is cleared once the refresh job ends, whether it completed, failed or
        // was cancelled; then the collectors start.
        viewModelScope.launch { refresh() }.invokeOnCompletion { pendingNavigation = null; collectStatuses() }
    }

    /**
     * The collectors ContentPicturesViewModelHandler 2 started once the first refresh ended: the
     * document installed, a change of language, content update or network reload the screen; its
     * other download states update the shown status; the collections update the sheet; alerts show.
     * The language, update and network flows hand out their current values first, which the first
     * refresh has already shown, so those are skipped.
     */
    private fun collectStatuses() {
        val key = getDocumentState()?.contentStatus?.contentKey ?: return
        val states = contentRepository.observeContentState(key)
        merge(FlowDelegate(states, 5), (getLanguageRepository() as LanguageRepository).getLanguageStream().drop(1),
            (getContentUpdateManager() as ContentUpdateManager).getUpdateStateFlow().drop(1), ConnectivityHelpers.networkStateChanges(getCatalog()).drop(1))
            .conflate().onEach { refresh() }.flowOn(kotlinx.coroutines.Dispatchers.Default).launchIn(viewModelScope)
        FlowDelegate(states, 6).onEach { status -> updateContent { it.copy(contentStatus = status) } }.launchIn(viewModelScope)
        (deckRepository as app.content3.FlashcardRepository).flashcardFlow.drop(1)
            .onEach { decks -> updateContent(IndexedMapper(decks as ImmutableList<*>, 25) as (PictureDocumentState) -> PictureDocumentState) }.launchIn(viewModelScope)
        buildStateFlow().onEach { message -> updateContent { it.withModalMessage(message as ModalMessage) } }.launchIn(viewModelScope)
    }

    suspend fun addToDeck(items: List<ElementItem>, deck: DeckPreview, deckName: String) {
        // An empty list never reaches the repository. It only turns selection mode off, and only
        // when content is showing.
        if (items.isEmpty()) {
            // Nothing selected: just leave selection mode
            val current = getDocumentState()
            if (current != null) {
                val updated = current.withSelectionMode(false)
                uiState.update { updated }
            }
        } else {
            // A non-empty add leaves selection mode as it is.
            val (collection, added) = withContext(kotlinx.coroutines.Dispatchers.IO) {
                val repository = deckRepository as app.content3.FlashcardRepository
                val deckId = repository.deckIdOrNew(deck, deckName)
                val elements = items.mapNotNull { item -> documentElements.firstOrNull { it.elementId == item.elementId } }
                val added = repository.filterCardsNotInDeck(deckId, elements).isNotEmpty()
                repository.addCardsToDeck(elements, deckId) to added
            }
            // The snackbar names the collection and opens it ("NavigateToUserCollectionPictures"), or says the
            // selection was in it already (FilterUpdateLambda 1).
            val label = collection?.label
            if (!label.isNullOrBlank()) updateContent { it.withModalMessage(
                if (added) SnackbarModalMessageFactory.createUserCollectionAddedMessage(SnackbarModalMessage.Companion, it.primaryLanguageStrings, collection.deckId, label, true)
                else SnackbarModalMessageFactory.createUserCollectionAlreadyAddedMessage(SnackbarModalMessage.Companion, it.primaryLanguageStrings, collection.deckId, label, true)) }
        }
    }

    private suspend fun refresh() {
        val startTime = System.nanoTime()
        try {
            // This must be read before any state update below, or the first load would be taken
            // for a later refresh.
            val isInitialLoad = uiState.value is PictureDocumentLoading
            val languages = getLanguageRepository() as LanguageRepository
            val strings = getNavigator().getTranslations(languages.languageCode)
            val documentPair = contentRepository.findDocumentPairById(
                navArgs.documentId,
                languages.languageCode,
                languages.regionCode
            )
            val document = if (documentPair != null) contentRepository.toContentState(documentPair) else null
            val title = documentPair?.documentName
            // A missing pair or document, or a null or blank title, falls back to the generic
            // pictures title.
            if (documentPair == null || document == null || title == null || title.isBlank()) {
                uiState.update { ContentNotAvailableUiState(strings, strings.getLocalizedString(AppStringKey.COMMON_PICTURES)) }
                return
            }
            val elements = loadElements(strings, languages)
            // No usable elements shows the no-content state under the document's own title.
            if (elements.isEmpty()) {
                uiState.update { ContentNotAvailableUiState(strings, title) }
                return
            }
            val decks = DeckPreviewCompanion.appendNewDeckPreview(
                DeckPreview.Companion,
                deckRepository.getDecksForLanguages(languages.languageCode, languages.regionCode),
                strings,
                true
            )
            val deckPicker = UserCollectionsBottomSheetUiModel(strings, decks)
            val sortPicker = StartLearningActivityBottomSheetUiModel(
                strings,
                ActivityMode.entries.toImmutableList()
            )
            // navArgs.scrollToElementId is applied only on the first load.
            if (isInitialLoad) {
                uiState.update {
                    PictureDocumentState(
                        strings,
                        title,
                        document,
                        title,
                        elements,
                        false,
                        true,
                        navArgs.scrollToElementId,
                        deckPicker,
                        sortPicker,
                        ModalMessageUiState(null, null, null),
                        false
                    )
                }
                return
            }
            // If the screen is not showing content, for example after a NoContentState, this
            // refresh changes nothing.
            val current = getDocumentState() ?: return
            // copy keeps the activity sheet, selection mode and modal message from the current
            // content.
            val updated = current.copy(
                primaryLanguageStrings = strings,
                screenTitle = title,
                contentStatus = document,
                elementItems = elements,
                userCollectionsBottomSheetUiModel = deckPicker,
                showBlockingOverlayOverContent = false
            )
            uiState.update { updated }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Exception when refreshing Picture Document screen")
            // A failed first load leaves the loading state for the no-content state.
            if (uiState.value is PictureDocumentLoading) {
                val strings = runCatching { getNavigator().getTranslations((getLanguageRepository() as LanguageRepository).languageCode) }.getOrNull()
                if (strings != null) uiState.update { ContentNotAvailableUiState(strings, strings.getLocalizedString(AppStringKey.COMMON_PICTURES)) }
            }
        } finally {
            // Nanoseconds to whole milliseconds: 12_345_678 ns / 1E06 = 12.345678, which rounds to
            // 12. This runs on early returns too.
            val elapsedMs = round((System.nanoTime() - startTime) / 1E06)
            Timber.d("Took ${elapsedMs.toInt()}[ms] to refresh Picture Document screen")
        }
    }

    private suspend fun loadElements(strings: LocalizedStringDictionary, languages: LanguageRepository): ImmutableList<ElementItem> {
        // The cards of the user's collections mark the elements already used in one.
        val selectedKeys = elementRepository.getSetForKeys(
            languages.languageCode,
            languages.regionCode
        )
        val lessonElements = documentRepository.getElementPairList(
            navArgs.documentId,
            languages.languageCode,
            languages.regionCode
        ).map { it as LessonElement }
        documentElements = lessonElements
        // Elements without a key cannot be shown and are skipped
        return lessonElements.mapNotNull { element ->
            if (!element.elementId.isNullOrBlank()) {
                imageLoadCoroutine(
                    null,
                    element,
                    strings,
                    false,
                    false,
                    false,
                    false,
                    selectedKeys.contains(element.elementId),
                    AudioServiceState.STOPPED
                )
            } else {
                null
            }
        }.toImmutableList()
    }

    /**
     * Null while the screen is still loading or shows no content.
     */
    fun getDocumentState(): PictureDocumentState? = state.value as? PictureDocumentState

    /**
     * Null without content. An empty list when nothing is selected.
     */
    fun selectedElements(): List<ElementItem>? = getDocumentState()?.elementItems?.filter { it.isSelected }

    /**
     * Does nothing without content. The result replaces the state as a whole, so a change made
     * between the read and the write is lost.
     */
    fun updateContent(transform: (PictureDocumentState) -> PictureDocumentState) {
        val current = getDocumentState() ?: return
        val updated = transform(current)
        uiState.update { updated }
    }

    /** A started learning activity's challenge session id (ActivityNavigator 26 opens it). */
    @JvmField val challengeEvents = lazy { MutableLiveData<ChallengeEvent>() }
    /** The deck id of an audio lesson to open (ActivityNavigator 27). */
    @JvmField val audioLessonEvents = lazy { MutableLiveData<ChallengeEvent>() }
    /** The deck id of the collection a snackbar's action opens (ActivityNavigator 28). */
    @JvmField val collectionEvents = lazy { MutableLiveData<ChallengeEvent>() }
    /** The settings screen a snackbar's action opens (ActivityNavigator 29). */
    @JvmField val settingsEvents = lazy { MutableLiveData<ChallengeEvent>() }

    // The screen's callbacks (UiHelpers.PictureDocumentRoute builds PictureDocumentScreenCallbacks
    // over them), doing what the compiled handlers did: ViewModelActionHandler 19-27,
    // BinaryActionDispatcher 12-13, StateActionTask 25-26 and ViewModelCallbackAdapter 3.

    /** The document's download (ViewModelActionHandler 23): one at a time, through the app's ContentInstaller. */
    fun onDownloadRequested(key: ContentKey) {
        val strings = getDocumentState()?.primaryLanguageStrings ?: return
        if (!key.isDocumentAvailable() || pendingNavigation != null) return
        val store = KoinJavaComponent.get<DocumentStore>(DocumentStore::class.java)
        pendingNavigation = store
        viewModelScope.launch {
            followDocumentDownload(this, key, store, strings, { message -> updateContent { it.withModalMessage(message) } }) { pendingNavigation = null }
        }
    }

    /**
     * Starts [mode] on this document (ViewModelActionHandler 24, ContentKeyLoadJob2): ServiceLocator
     * finds the document's deck; its outcome shows the overlay, a snackbar or the "some audio is
     * missing" question, or opens the session or the audio lesson.
     */
    fun onStartLearningActivity(mode: ActivityMode) {
        val document = getDocumentState() ?: return
        val key = document.contentStatus?.contentKey ?: return
        viewModelScope.launch {
            ServiceLocator.load(key, document.documentName, mode,
                { loading -> updateContent { it.copy(showBlockingOverlayOverContent = loading) } },
                { snackbar -> updateContent { it.withModalMessage(SnackbarModalMessageFactory.fromLegacySnackbarMessage(snackbar)) } },
                { _, deckId ->
                    pendingDeckId = deckId
                    updateContent { it.withModalMessage(ConfirmationMessageFactory.createProceedToGaldaRaMessage(ModalMessage.Companion, document.primaryLanguageStrings)) }
                },
                { sessionId -> challengeEvents.value.postValue(ChallengeEvent(sessionId)) },
                { deckId -> audioLessonEvents.value.postValue(ChallengeEvent(deckId)) })
        }
    }

    fun onDisplayPicturesWithoutText(enabled: Boolean) = updateContent { it.copy(displayPicturesWithoutText = enabled) }

    /** A tap: in selection mode it checks or unchecks the picture, otherwise its audio plays (or, offline, a message says why not). */
    fun onElementTapped(elementId: String) {
        val document = getDocumentState() ?: return
        if (document.inSelectionMode) return updateContent { it.withElementSelected(elementId, null) }
        val languages = getLanguageRepository() as LanguageRepository
        viewModelScope.launch {
            val element = withContext(kotlinx.coroutines.Dispatchers.IO) {
                documentRepository.getElementPair(elementId, languages.languageCode, languages.regionCode)
            } ?: return@launch
            val audio = AudioFilePlaybackMetaDataFactory.createGlobalMetaData(element, false)
            if (audio.isLocalOnly()) {
                updateContent { it.withModalMessage(SnackbarModalMessageFactory.createConnectInternetMessage(it.primaryLanguageStrings)) }
            } else {
                analyticsQueue.value.enqueue(ElementPlayedAnalytics(elementId, EntityType.DOCUMENT, navArgs.documentId, true))
                audio.loadMedia(audio.createPlayer { _: Any? -> Unit })
            }
        }
    }

    /** A picture's own add button (ViewModelCallbackAdapter 3): it goes to [deck], a new one named [name] for deck id -1. */
    fun onAddElementIdToUserCollection(elementId: String, deck: DeckPreview, name: String) {
        val items = getDocumentState()?.elementItems?.filter { it.elementId == elementId } ?: return
        viewModelScope.launch { addToDeck(items, deck, name) }
    }

    /** Copies one picture's texts (ViewModelActionHandler 27), then leaves selection mode. */
    fun onCopyElement(elementId: String) {
        val item = getDocumentState()?.elementItems?.firstOrNull { it.elementId == elementId } ?: return
        app.support.work.showMessages(listOf(item))
        updateContent { it.withSelectionMode(false) }
    }

    fun onElementSelected(elementId: String, selected: Boolean) = updateContent { it.withElementSelected(elementId, selected) }

    fun toggleSelectionMode(enabled: Boolean) = updateContent { it.withSelectionMode(enabled) }

    /** Selects every picture, or clears them all when all are selected (StateActionTask 25). */
    @Suppress("UNCHECKED_CAST")
    fun onSelectAll() = updateContent(ItemKeySelector.selector22 as (PictureDocumentState) -> PictureDocumentState)

    /** The checked pictures go to [deck] (BinaryActionDispatcher 12); the screen then leaves selection mode. */
    fun onAddSelectedElementsToUserCollection(deck: DeckPreview, name: String) {
        val items = selectedElements() ?: return
        viewModelScope.launch {
            addToDeck(items, deck, name)
            updateContent { it.withSelectionMode(false) }
        }
    }

    /** Copies the checked pictures' texts (StateActionTask 26), then leaves selection mode. */
    fun onCopySelectedElements() {
        val items = selectedElements() ?: return
        app.support.work.showMessages(items)
        updateContent { it.withSelectionMode(false) }
    }

    /** A snackbar's action (ViewModelActionHandler 20): it closes; it may open a collection or the settings. */
    fun onSnackbarAction(message: SnackbarModalMessage) {
        updateContent { it.dismissModalMessage() }
        when (message.messageId) {
            "NavigateToUserCollectionPictures" -> message.actionExtra1?.let { collectionEvents.value.value = ChallengeEvent(it.toInt()) }
            "NavigateToSettings" -> settingsEvents.value.value = ChallengeEvent(Unit)
        }
    }

    /**
     * A confirmation's answer (ViewModelActionHandler 21 and 22): it closes; a download over
     * cellular data goes on (or stops), and the audio lesson with some audio missing opens (or not).
     */
    fun onDismissConfirmation(message: ConfirmationModalMessage, positive: Boolean) {
        updateContent { it.dismissModalMessage() }
        when (message.messageId) {
            "ConfirmDownloadOverCellular" -> (pendingNavigation as? app.content.uninstall.ContentInstaller)?.run {
                if (positive) pendingKey?.let { installContent(it) } else close()
            }
            "ConfirmProceedToGaldaRaWithSomeAudioMissing" -> {
                val deckId = pendingDeckId
                if (!positive || deckId != null) (getProgress() as AnalyticsTracker).trackGaldaRaChoice(positive)
                if (positive && deckId != null) {
                    audioLessonEvents.value.postValue(ChallengeEvent(deckId))
                    pendingDeckId = null
                }
            }
        }
    }

    fun onDismissConfirmationWithPositiveAnswer(message: ConfirmationModalMessage) = onDismissConfirmation(message, true)

    fun onDismissConfirmationWithNegativeAnswer(message: ConfirmationModalMessage) = onDismissConfirmation(message, false)

    override fun onCleared() {
        // The player is released before the base class clears up.
        UiHelpers.processQueueOperations(getPlayer())
        super.onCleared()
    }
}
