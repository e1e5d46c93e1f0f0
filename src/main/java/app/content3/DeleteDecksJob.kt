/*
 * Deletes a set of decks together with their stored rows. When deleteCards is set, it first
 * records one DeleteCollection analytics event per deck, skipping pending ids. It gathers the
 * lesson elements of every card on the passed decks, deletes deck, deck-property and card rows by
 * deck id, and clears the card cache. It then runs FlashcardJob on those elements and syncs decks
 * again. When notifyUser is set, a user notification is launched alongside and is not awaited.
 */
package app.content3

import timber.log.Timber
import android.database.sqlite.SQLiteDatabase
import app.deck.Deck
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventType
import app.analytics.AnalyticsTracker
import app.audio2.AudioInjections
import app.cache.ComputingLruCache
import app.content2.LessonElement
import app.database.schema.FlashcardTable
import app.deck.Card

class DeleteDecksJob(
    private val deckIds: Set<Deck>,
    private val deleteCards: Boolean,
    private val repository: FlashcardRepository,
    private val notifyUser: Boolean,
) : suspend (CoroutineScope) -> Unit {
  /**
   * This extra constructor ignores the completion argument and delegates to the primary
   * constructor.
   */
  constructor(deckIds: Set<Deck>, deleteCards: Boolean, repository: FlashcardRepository, notifyUser: Boolean, completion: kotlin.coroutines.Continuation<*>?) :
    this(deckIds, deleteCards, repository, notifyUser)

  override suspend fun invoke(scope: CoroutineScope) {
    // The deck ids drive every deletion below; two decks with the same id collapse into one entry.
    val celebrationIds: Set<Int> = deckIds.map { it.deckId }.toSet()

    if (this.deleteCards) {
      val pendingCardIds: Iterable<Int> = FlashcardRepository.getPendingCardIds(this.repository) as Set<Int>
      // Pending decks are left out of the deletion analytics.
      val remainingIds: Set<Int> = celebrationIds.minus(pendingCardIds)
      if (remainingIds.isNotEmpty()) {
        // Each remaining id gets a card row count from the flashcard store, giving one count per
        // deck.
        val cardCounts: List<Int> = remainingIds.map { deckId ->
          ((this.repository.flashcardDao as Lazy<*>).value as ElementRepository).getRowCount(deckId)
        }
        // Sends one event per deck, with its card count as a string, e.g. a deck with 12 cards
        // gives nbrCards "12".
        for (cardCount in cardCounts) {
          val analytics = (this.repository.propertyStore as Lazy<*>).value as AnalyticsTracker
          analytics.track(
            AnalyticsEvent(
              AnalyticsEventType.DeleteCollection,
              mapOf("nbrCards" to cardCount.toString()), true,
            )
          )
        }
      }
    }

    val cards: MutableList<Card> = mutableListOf()
    // The loop variable holds one Deck at a time, even though its name matches the property.
    for (deckIds in this.deckIds) {
      cards.addAll(deckIds.cards as Collection<Card>)
    }
    val elements = mutableListOf<LessonElement>()
    for (card in cards) {
      val element = card.element
      if (element != null) {
        elements.add(element)
      }
    }
    // Converting to a set makes each lesson element appear only once, even when several cards
    // share it.
    val elementSet: Set<LessonElement> = elements.toSet()

    if (this.notifyUser) {
      // This runs on the viewModel scope alongside the deletions rather than before or after them.
      this.repository.getDispatchers().viewModel.launch { notifyDeletion(repository = repository, deckIds = deckIds) }
    }

    val dao = FlashcardRepository.openDatabase()
    val validDeckIds = celebrationIds.toList()
    if (validDeckIds.isNotEmpty()) {
      // deleteByIds returns how many rows were removed; a mismatch is only logged, e.g. 3 ids with
      // 2 rows removed logs "Only 2 of 3", and the job carries on.
      val deletedCount: Int = AudioInjections.getDatabase().deleteByIds(dao.database, "FlashcardDeck", "flashcardDeckID", validDeckIds)
      if (deletedCount != validDeckIds.size) {
        Timber.e(RuntimeException("Only " + deletedCount + " of " + validDeckIds.size + " decks were deleted!"))
      }
    }

    val database: SQLiteDatabase = AudioInjections.getDatabase().getElementDatabase(true)
    val propertyDeckIds = celebrationIds.toList()
    if (propertyDeckIds.isNotEmpty()) {
      // Property rows are deleted from the element database, using the same deck ids.
      AudioInjections.getDatabase().deleteByIds(database, "FlashcardDeckProperty", "flashcardDeckID", propertyDeckIds)
    }

    val cardStore = (this.repository.flashcardDao as Lazy<*>).value as ElementRepository
    val cardDeckIds = celebrationIds.toList()
    val cardDao = FlashcardRepository.openDatabase()
    if (cardDeckIds.isNotEmpty()) {
      // Card rows are matched on the deck-id column, so every card of each deleted deck is
      // removed.
      AudioInjections.getDatabase().deleteByIds(cardDao.database, "Flashcard", FlashcardTable.COLUMN_DECK_ID.sqlName, cardDeckIds)
    }

    (cardStore.cache.value as ComputingLruCache).evictAll()
    // Runs FlashcardJob on the distinct elements gathered before the rows were deleted, after the
    // card cache has been evicted.
    FlashcardJob(elementSet.toList()).run()
    this.repository.syncDecks()
  }
}
