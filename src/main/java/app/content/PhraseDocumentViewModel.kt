package app.content

import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.audio.AudioServiceState
import app.content3.ContentRepository4
import app.downloads2.imageLoadCoroutine
import app.network.CellularMonitor
import app.ui.screens.UiHelpers
import org.jw.jwlanguage.data.manager.impl.DefaultMetricsManager
import java.io.File
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.challenge.ChallengeEvent
import app.compose.StartLearningActivityBottomSheetUiModel
import app.compose.UserCollectionsBottomSheetUiModel
import org.jw.jwlanguage.data.model.publication.ElementType
import org.jw.jwlanguage.data.model.publication.FileStatus
import app.content2.LessonElement
import app.analytics.AnalyticsContentType
import app.analytics.AnalyticsEventQueue
import app.content3.ContentRepository2
import app.content3.ElementRepository2
import app.content3.FlashcardRepository
import app.content3.LanguageRepository
import app.content.uninstall.DocumentStore
import app.content.uninstall.InjectedViewModel
import app.deck.DeckPreview
import app.messages.ModalMessageUiState
import app.downloads2.ActivityMode
import app.downloads2.ElementItem
import app.downloads.LocalizedStringDictionary
import app.numeric.roundHalfUp
import timber.log.Timber
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import org.koin.java.KoinJavaComponent.inject
import org.jw.jwlanguage.data.model.ContentKey
import app.analytics.AnalyticsTracker
import app.messages.ConfirmationModalMessage
import app.messages.SnackbarModalMessage
import app.messages.SnackbarModalMessageFactory

/**
 * Screen state for one phrase document. Creating it starts the first refresh, so the screen goes
 * from loading to content without a separate trigger.
 */
class PhraseDocumentViewModel(val navArgs: PhraseDocumentNavArgs) : InjectedViewModel() {

    @JvmField var navigator2: DocumentStore? = null
    var pendingDeckId: Int? = null

    val repository: FlashcardRepository by inject(FlashcardRepository::class.java)
    val logoRepository: ContentRepository2 by inject(ContentRepository2::class.java)
    private val phraseRepository: ElementRepository2 by inject(ElementRepository2::class.java)
    private val elementRepository: app.content3.ElementRepository by inject(app.content3.ElementRepository::class.java)
    internal val translationRepository: LanguageRepository by inject(LanguageRepository::class.java)

    /** [translationRepository] for the Java loaders (DocumentLoader). */
    fun translationRepository(): LanguageRepository = translationRepository

    /**
     * Starts as PhraseDocumentLoading. The first refresh tells itself apart from later ones by
     * this value, so nothing else should set loading again.
     */
    @JvmField val documentStateFlow = MutableStateFlow<UiState>(PhraseDocumentLoading)
    private val mutableDocumentFlow get() = documentStateFlow

    val documentFlow: StateFlow<UiState> by lazy { mutableDocumentFlow.asStateFlow() }
    @JvmField val documentState: Lazy<StateFlow<UiState>> = lazy { documentStateFlow.asStateFlow() }
    @JvmField val languageState = lazy { MutableLiveData<ChallengeEvent>() }
    val selectionState: LiveData<ChallengeEvent> by lazy { languageState.value }
    @JvmField val titleState = lazy { MutableLiveData<ChallengeEvent>() }
    val pageState: LiveData<ChallengeEvent> by lazy { titleState.value }
    @JvmField val errorState = lazy { MutableLiveData<ChallengeEvent>() }
    val loadingState: LiveData<ChallengeEvent> by lazy { errorState.value }
    @JvmField val contentState = lazy { MutableLiveData<ChallengeEvent>() }
    /** A started learning activity's challenge session id (ServiceLocator.load's onChallenge). */
    @JvmField val challengeEvents = lazy { MutableLiveData<ChallengeEvent>() }
    val userState: LiveData<ChallengeEvent> by lazy { contentState.value }
    /**
     * The screen's analytics queue for played elements (ItemSelectContinuation enqueues them,
     * NotifyStateCoroutine flushes them); PhraseCheckLambda(0) tells whether the document counts.
     */
    val settingsState: Lazy<AnalyticsEventQueue> = lazy { AnalyticsEventQueue(navArgs.documentId, AnalyticsContentType.PHRASE_DOCUMENT, PhraseCheckLambda(this, null, 0)) }

    /**
     * The document's elements as last loaded; applyLanguageChange adds the selected ones as cards.
     * Declared before init, whose first refresh may set it before later initializers would run.
     */
    private var documentElements: List<LessonElement> = emptyList()

    init {
        viewModelScope.launch {
            refreshDocument()
        }.invokeOnCompletion(ViewModelCallback(this, 2) as (Throwable?) -> Unit)
    }

    /**
     * An empty selection only turns selection mode off, and nothing happens if no document is
     * loaded. A non-empty one is added to the collection on the default dispatcher; the sheet's
     * new-collection entry (deck id -1) first creates a collection named [deckName]. A snackbar
     * then says so.
     */
    suspend fun applyLanguageChange(
        prev: List<ElementItem>,
        deckData: DeckPreview,
        deckName: String
    ) {
        if (prev.isEmpty()) {
            val doc = currentDocument()
            if (doc != null) {
                mutableDocumentFlow.update { (it as? ReadyState ?: doc).withSelectionMode(false) }
            }
        } else {
            val (deck, added) = withContext(dispatchers.default) {
                val deckId = repository.deckIdOrNew(deckData, deckName)
                val elements = prev.mapNotNull { item -> documentElements.firstOrNull { it.elementId == item.elementId } }
                val added = repository.filterCardsNotInDeck(deckId, elements).isNotEmpty()
                repository.addCardsToDeck(elements, deckId) to added
            }
            // The snackbar names the collection and opens it ("NavigateToUserCollectionPhrases"), or says the
            // selection was in it already (FilterUpdateLambda 0).
            val label = deck?.label
            if (!label.isNullOrBlank()) updateDocument { it.showModal(
                if (added) SnackbarModalMessageFactory.createUserCollectionAddedMessage(SnackbarModalMessage.Companion, it.primaryLanguageLocalizedStrings, deck.deckId, label, false)
                else SnackbarModalMessageFactory.createUserCollectionAlreadyAddedMessage(SnackbarModalMessage.Companion, it.primaryLanguageLocalizedStrings, deck.deckId, label, false)) }
        }
    }

    suspend fun refreshDocument() {
        val start = System.nanoTime()
        try {
            // The first refresh replaces the loading state with a freshly built document state
            val shouldInitialize = mutableDocumentFlow.value is PhraseDocumentLoading
            val currentLocale = getNavigator().getTranslations(translationRepository.languageCode)

            val documentResponse = logoRepository.findDocumentPairById(
                navArgs.documentId,
                translationRepository.languageCode,
                translationRepository.regionCode
            )

            val fetchedDoc = documentResponse?.let { logoRepository.toContentState(it) }

            val docName = documentResponse?.documentName

            // A missing response, missing details or blank title shows the message state with no
            // title.
            if (documentResponse == null || fetchedDoc == null || docName == null || docName.isBlank()) {
                mutableDocumentFlow.update { ContentNotAvailableUiState(currentLocale, null) }
            } else {
                val mappedItems = buildDocumentItems(currentLocale)

                // Elements that exist but all have blank keys end here too, because the logo
                // element is only added when elements were fetched.
                if (mappedItems.isEmpty()) {
                    mutableDocumentFlow.update { ContentNotAvailableUiState(currentLocale, docName) }
                } else {
                    val userCollections = app.deck.DeckPreviewCompanion.appendNewDeckPreview(DeckPreview.Companion,
                        repository.getDecksForLanguages(
                            translationRepository.languageCode,
                            translationRepository.regionCode
                        ),
                        currentLocale,
                        false
                    )
                    val docState = UserCollectionsBottomSheetUiModel(currentLocale, userCollections)
                    val studyState = StartLearningActivityBottomSheetUiModel(
                        currentLocale,
                        ActivityMode.entries
                            .sortedBy { it.ordinal }
                            .toImmutableList()
                    )

                    val docImage = (getContentRepository() as ContentRepository4).getFileByCmsId(documentResponse.logoFileId).value as File?
                    // With no local logo file, logoUri is null.
                    val thumbLocal = if (docImage != null) Uri.fromFile(docImage) else null

                    // Only the first refresh records the document as recent and builds every
                    // field. Later refreshes keep the entry point, dialog and selection fields and
                    // always close the collections sheet.
                    if (shouldInitialize) {
                        DefaultMetricsManager.getInstance().documentAccessed(documentResponse.documentId)
                        mutableDocumentFlow.update {
                            ReadyState(
                                currentLocale,
                                docName,
                                fetchedDoc,
                                docName,
                                thumbLocal,
                                mappedItems,
                                false,
                                true,
                                navArgs.scrollToElementId,
                                docState,
                                studyState,
                                ModalMessageUiState(null, null, null),
                                false
                            )
                        }
                    } else {
                        val currentDoc = currentDocument()
                        // If the state has become a message state, a later refresh's result is
                        // dropped.
                        if (currentDoc != null) {
                            mutableDocumentFlow.update {
                                ReadyState.copy(
                                    it as? ReadyState ?: currentDoc, currentLocale, docName, fetchedDoc, thumbLocal, mappedItems,
                                    false, false, docState, null, false,
                                    0x40 or 0x80 or 0x100 or 0x800 or 0x1000
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Timber.e(e, "Exception when refreshing Phrase Document screen")
            // A first refresh that fails shows the message state instead of loading forever.
            val strings = runCatching { getNavigator().getTranslations(translationRepository.languageCode) }.getOrNull()
            if (strings != null) {
                mutableDocumentFlow.update { if (it is PhraseDocumentLoading) ContentNotAvailableUiState(strings, null) else it }
            }
        }

        // For example, 12,345,678 ns / 1E6 = 12.345678, which rounds to 12 ms.
        val elapsedMs = roundHalfUp((System.nanoTime() - start) / 1E6)
        Timber.d("Took ${elapsedMs.toInt()}[ms] to refresh Phrase Document screen")
    }

    /**
     * Settings, subscription and collected keys are read once, so every item is built from the
     * same snapshot.
     */
    suspend fun buildDocumentItems(currentLocale: LocalizedStringDictionary): ImmutableList<ElementItem> {
        val transliterationEnabled = getViewModelState().isRomanizationEnabled()
        val phoneticsEnabled = isRightToLeft(translationRepository.languageCode)
        val slowAudioEnabled = isRightToLeft(translationRepository.regionCode)
        val subscriptionActive = (getNetworkStatus() as CellularMonitor).currentState.connected
        val collectedKeys = elementRepository.getSetForKeys(
            translationRepository.languageCode,
            translationRepository.regionCode
        )

        val sourceLanguageCode = translationRepository.languageCode
        val targetLanguageCode = translationRepository.regionCode
        val fetched = phraseRepository.getElementPairList(
            navArgs.documentId,
            sourceLanguageCode,
            targetLanguageCode
        ).map { it as LessonElement }.also { documentElements = it }

        // The document logo is shown as an extra element in front of the document's own elements
        val collected = ArrayList<LessonElement>().apply {
            // The logo element copies its document fields from the first fetched element and is
            // skipped when none were fetched.
            fetched.firstOrNull()?.let { firstDoc ->
                add(
                    LessonElement(
                        firstDoc.lessonId,
                        firstDoc.documentId,
                        firstDoc.documentOrder,
                        firstDoc.documentName,
                        "DocumentLogo",
                        -1,
                        ElementType.DocumentLogo,
                        sourceLanguageCode,
                        "",
                        "",
                        0,
                        null,
                        0,
                        null,
                        null,
                        null,
                        -1,
                        targetLanguageCode,
                        "",
                        "",
                        "",
                        "",
                        0,
                        null,
                        0,
                        null,
                        null,
                        null,
                        -1,
                        0,
                        "",
                        "",
                        "",
                        FileStatus.UNKNOWN,
                        0,
                        false
                    )
                )
            }
            addAll(fetched)
        }

        // Elements with a null or blank key are dropped. An item counts as collected when its key
        // is in collectedKeys.
        return collected.filter { !it.elementId.isNullOrBlank() }.map { contentItem ->
            createElementItem(
                contentItem,
                currentLocale,
                transliterationEnabled,
                phoneticsEnabled,
                slowAudioEnabled,
                contentItem.elementId in collectedKeys,
                subscriptionActive
            )
        }.toImmutableList()
    }

    private fun isRightToLeft(languageCode: String): Boolean {
        val locale = translationRepository.toLocale(languageCode) ?: return false
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * The item of [element]: romanized text shown, primary and target text right to left,
     * collected, and the network connected (files then count as reachable).
     */
    private suspend fun createElementItem(
        element: LessonElement,
        strings: LocalizedStringDictionary,
        showRomanized: Boolean,
        primaryRtl: Boolean,
        targetRtl: Boolean,
        collected: Boolean,
        connected: Boolean
    ): ElementItem = imageLoadCoroutine(null, element, strings, showRomanized, primaryRtl, targetRtl, connected, collected, AudioServiceState.STOPPED)

    fun currentDocument(): ReadyState? {
        return documentFlow.value as? ReadyState
    }

    fun getCurrentDocument(): ReadyState? = currentDocument()

    /**
     * Returns only selected items, and null when no document is loaded.
     */
    fun getVisibleItems(): List<ElementItem>? {
        val currentDoc = currentDocument() ?: return null
        return (currentDoc.elementItems as List<ElementItem>).filter { it.isSelected }
    }

    /**
     * No-op unless a document is loaded. The transform runs on the value the flow holds at write
     * time (again if another thread wrote first), so no other update is lost.
     */
    fun updateDocument(transform: (ReadyState) -> ReadyState) {
        mutableDocumentFlow.update { (it as? ReadyState)?.let(transform) ?: it }
    }

    // The screen's callbacks (UiHelpers.PhraseDocumentRoute builds PhraseDocumentScreenCallbacks
    // over them), doing what the compiled handlers did: ActionHandler 24-28 and its default case,
    // ViewModelActionHandler 0-1, BinaryActionDispatcher 6-7, StateActionTask 16-17 and
    // ViewModelCallbackAdapter 1.

    /** The document's download (ActionHandler 27): one at a time, through the app's ContentInstaller. */
    fun onDownloadRequested(key: ContentKey) {
        val strings = currentDocument()?.primaryLanguageLocalizedStrings ?: return
        if (!key.isDocumentAvailable() || navigator2 != null) return
        val store = KoinJavaComponent.get<DocumentStore>(DocumentStore::class.java)
        navigator2 = store
        viewModelScope.launch {
            followDocumentDownload(this, key, store, strings, { message -> updateDocument { it.showModal(message) } }) { navigator2 = null }
        }
    }

    /** Starts [mode] on this document (ActionHandler 28): ContentLoadContinuation runs ServiceLocator.load. */
    fun onStartLearningActivity(mode: ActivityMode) {
        val document = currentDocument() ?: return
        viewModelScope.launch(block = ContentLoadContinuation(document, mode, this, null))
    }

    /** A tap: in selection mode it checks or unchecks the element, otherwise ItemSelectContinuation plays it. */
    fun onElementTapped(elementId: String) {
        val document = currentDocument() ?: return
        if (document.inSelectionMode) updateDocument { it.updateElementSelection(elementId, null) }
        else viewModelScope.launch(block = ItemSelectContinuation(this, elementId, null))
    }

    /** An element's own add button (ViewModelCallbackAdapter 1): the element goes to [deck], a new one named [name] for deck id -1. */
    fun onAddElementIdToUserCollection(elementId: String, deck: DeckPreview, name: String) {
        val items = currentDocument()?.elementItems?.filterIsInstance<ElementItem>()?.filter { it.elementId == elementId } ?: return
        viewModelScope.launch { applyLanguageChange(items, deck, name) }
    }

    /** Copies one element's texts (ViewModelActionHandler 0), then leaves selection mode. */
    fun onCopyElement(elementId: String) {
        val item = currentDocument()?.elementItems?.filterIsInstance<ElementItem>()?.firstOrNull { it.elementId == elementId } ?: return
        app.support.work.showMessages(listOf(item))
        updateDocument { it.withSelectionMode(false) }
    }

    fun onElementSelected(elementId: String, selected: Boolean) = updateDocument { it.updateElementSelection(elementId, selected) }

    fun toggleSelectionMode(enabled: Boolean) = updateDocument { it.withSelectionMode(enabled) }

    /** Selects every element, or clears them all when all are selected (StateActionTask 16). */
    @Suppress("UNCHECKED_CAST")
    fun onSelectAll() = updateDocument(ChangeHandler.TOGGLE_SELECT_ALL_READY as (ReadyState) -> ReadyState)

    /** The checked elements go to [deck] (BinaryActionDispatcher 6); the screen then leaves selection mode. */
    fun onAddSelectedElementsToUserCollection(deck: DeckPreview, name: String) {
        val items = getVisibleItems() ?: return
        viewModelScope.launch {
            applyLanguageChange(items, deck, name)
            updateDocument { it.withSelectionMode(false) }
        }
    }

    /** Copies the checked elements' texts (StateActionTask 17), then leaves selection mode. */
    fun onCopySelectedElements() {
        val items = getVisibleItems() ?: return
        app.support.work.showMessages(items)
        updateDocument { it.withSelectionMode(false) }
    }

    /** A snackbar's action (ActionHandler 24): it closes; it may open a collection or the settings. */
    fun onSnackbarAction(message: SnackbarModalMessage) {
        updateDocument { it.dismissModal() }
        when (message.messageId) {
            "NavigateToUserCollectionPhrases" -> message.actionExtra1?.let { titleState.value.value = ChallengeEvent(it.toInt()) }
            "NavigateToSettings" -> errorState.value.value = ChallengeEvent(Unit)
        }
    }

    /**
     * A confirmation's answer (ActionHandler 25 and 26): it closes; a download over cellular data
     * goes on (or stops), and the audio lesson with some audio missing opens (or not).
     */
    fun onDismissConfirmation(message: ConfirmationModalMessage, positive: Boolean) {
        updateDocument { it.dismissModal() }
        when (message.messageId) {
            "ConfirmDownloadOverCellular" -> (navigator2 as? app.content.uninstall.ContentInstaller)?.run {
                if (positive) pendingKey?.let { installContent(it) } else close()
            }
            "ConfirmProceedToGaldaRaWithSomeAudioMissing" -> {
                val deckId = pendingDeckId
                if (!positive || deckId != null) (getProgress() as AnalyticsTracker).trackGaldaRaChoice(positive)
                if (positive && deckId != null) {
                    languageState.value.postValue(ChallengeEvent(deckId))
                    pendingDeckId = null
                }
            }
        }
    }

    fun onDismissConfirmationWithPositiveAnswer(message: ConfirmationModalMessage) = onDismissConfirmation(message, true)

    fun onDismissConfirmationWithNegativeAnswer(message: ConfirmationModalMessage) = onDismissConfirmation(message, false)

    override fun onCleared() {
        // Background work is cancelled before the base class clears.
        UiHelpers.processQueueOperations(getPlayer())
        super.onCleared()
    }
}

/**
 * Follows the download of the document [key] that a document screen asked [store] (the app's
 * ContentInstaller) for, as home follows a card's download (RegisterContentTask): no connection,
 * an unreachable host or cellular downloads switched off end it with a snackbar ([show]); over
 * cellular data the user is asked first ("ConfirmDownloadOverCellular", whose answer installs or
 * closes the store); [done] runs once the store no longer needs the screen.
 */
suspend fun followDocumentDownload(
    scope: kotlinx.coroutines.CoroutineScope,
    key: ContentKey,
    store: DocumentStore,
    strings: LocalizedStringDictionary,
    show: (app.messages.ModalMessage) -> Unit,
    done: () -> Unit,
) {
    store.observe(scope, key).collect { event ->
        when (event) {
            is app.content.uninstall.DownloadFailed -> { show(app.messages.SnackbarModalMessageFactory.createNoInternetMessage(strings)); done() }
            is app.content.uninstall.DownloadInterrupted -> { show(app.messages.SnackbarModalMessageFactory.createServerUnreachableMessage(strings)); done() }
            is app.content.uninstall.CellularDownloadsDisabled -> { show(app.messages.SnackbarModalMessageFactory.createSettingsMessage(strings, "NavigateToSettings")); done() }
            is app.content.uninstall.WaitingOnUserConfirmationWithSize -> show(ConfirmationModalMessage.withMessageIdExtra(
                app.messages.ConfirmationMessageFactory.createDownloadOverCellularMessage(strings, event.downloadSizeMBs, "ConfirmDownloadOverCellular"), key.contentId))
            is app.content.uninstall.FinishedEnqueueing -> done()
        }
    }
}
