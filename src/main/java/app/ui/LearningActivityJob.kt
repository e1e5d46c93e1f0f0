package app.ui

import app.audio2.ElementMetricStore
import app.challenge.ChallengeEvent
import app.content3.ElementRepository2
import app.content3.ElementStore
import app.content3.FlashcardRepository
import app.content3.toContentKey
import app.deck.DeckPreview
import app.deckbuilder.ServiceLocator
import app.downloads2.ActivityMode
import app.messages.ConfirmationMessageFactory
import app.messages.ModalMessage
import app.messages.SnackbarModalMessageFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric
import org.jw.jwlanguage.data.model.publication.EntityType
import org.koin.java.KoinJavaComponent

/**
 * Home's learning-activity tile (CarouselItemHandler variant 0): starts [learningActivity] on one
 * of the user's picture collections, chosen at random; without one, on the first picture document
 * with phrases among those not yet opened (or, when all were opened, the least opened first);
 * else on a random phrase document. ServiceLocator.load starts it as the document and collection
 * screens do: the overlay while it loads, its snackbar, the "some media is missing" question
 * (whose deck id waits in savedPosition), then the session or the audio lesson.
 */
class LearningActivityJob(
    private val learningActivity: ActivityMode,
    private val homeViewModel: HomeViewModel,
    private val homeState: ReadyState,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val primary = homeViewModel.languageRepository.languageCode
        val target = homeViewModel.languageRepository.regionCode
        val decks = withContext(Dispatchers.IO) {
            (homeViewModel.collectionRepository.value as FlashcardRepository).getDeckSummaries(primary, target, true) as List<DeckPreview>
        }
        val deck = decks.randomOrNull()
        val document = if (deck != null) null else withContext(Dispatchers.IO) {
            val documents = homeViewModel.documentSource.listDocumentPairs(primary, target)
            val pictures = documents.filter { it.pictureBook }
            // Opened documents' metrics, the least opened first.
            val opened = ElementMetricStore.queryLatestElements(EntityType.DOCUMENT, pictures.mapNotNull { it.documentId }.toSet(), target, -1)
                .map { (it as ContentEntityMetric).entityId }
            val candidates = pictures.filter { it.documentId !in opened }
                .ifEmpty { opened.mapNotNull { id -> pictures.firstOrNull { it.documentId == id } } }
            val elements = KoinJavaComponent.get<ElementStore>(ElementStore::class.java) as ElementRepository2
            candidates.firstOrNull { elements.getElementPairList(it.documentId, primary, target).isNotEmpty() }
                ?: documents.filter { !it.pictureBook }.randomOrNull()
        }
        val key = document?.toContentKey()
        if (deck == null && key == null) return
        ServiceLocator.load(key, deck?.label ?: document?.documentName.orEmpty(), learningActivity,
            { loading -> homeViewModel.updateState { it.copy(startLearningActivityInFlight = loading) } },
            { snackbar -> homeViewModel.updateState { it.withModalMessage(SnackbarModalMessageFactory.fromLegacySnackbarMessage(snackbar)) } },
            { _, deckId ->
                homeViewModel.savedPosition = deckId
                homeViewModel.updateState { it.withModalMessage(ConfirmationMessageFactory.createProceedToGaldaRaMessage(ModalMessage.Companion, homeState.primaryLanguageLocalizedStrings)) }
            },
            { sessionId -> homeViewModel.challengeEvents.value.postValue(ChallengeEvent(sessionId)) },
            { deckId -> homeViewModel.audioLessonEvents.value.postValue(ChallengeEvent(deckId)) },
            deck?.deckId ?: 0,
        )
    }
}
