/*
 * Cleans up decks in two passes and returns the elapsed time in milliseconds. Each pending card id
 * is looked up as a deck, ids with no deck are dropped, and the found decks are removed. Then each
 * deck with a null or blank createdDate is copied with a fresh timestamp, and the whole batch is
 * written in one update.
 */
package app.content3

import timber.log.Timber
import app.deck.Deck
import app.database.queries.FlashcardDeckDao
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class CreatedDateBackfillJob(
  private val repository: FlashcardRepository,
) {

  suspend fun run(): Double {
    val startTime = System.nanoTime()
    val pendingCardIds = repository.getPendingCardIds()
      .mapNotNull { cardId ->
        repository.getDeck(cardId.toInt())
      }
      .toSet()
    repository.removeFlashcards(pendingCardIds, delete = true, forceDelete = false)

    val missingCreatedDateDecks = FlashcardRepository.openDatabase()
      .queryDecks(FlashcardDeckDao.SQL_DECKS_WITHOUT_CREATED_DATE, null)
      .filter { it.createdDate.isNullOrBlank() }
    // The format has millisecond resolution, so two decks handled in the same millisecond would
    // get equal values; the loop below spins until the formatted time changes, which keeps each
    // assigned createdDate distinct.
    val createdDateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US)
    var lastCreatedDate: String? = null
    val decksNeedingFix = missingCreatedDateDecks.mapNotNull { deck ->
      if (!deck.createdDate.isNullOrBlank()) {
        return@mapNotNull null
      }
      var createdDate = createdDateFormat.format(Date())
      while (createdDate == lastCreatedDate) {
        createdDate = createdDateFormat.format(Date())
      }
      lastCreatedDate = createdDate
      Deck(
        deck.deckId,
        deck.label,
        deck.autoAddInverseCard,
        deck.languageCodePrimary,
        deck.languageCodeTarget,
        createdDate,
        deck.temporary,
        deck.isPictureBook,
      )
    }
    if (decksNeedingFix.isNotEmpty()) {
      FlashcardRepository.openDatabase().updateDecks(decksNeedingFix)
      Timber.i("Added missing createdDate to " + decksNeedingFix.size + " user collection(s)")
    }

    // The launched backfill is not awaited, so the returned duration does not include it.
    repository.dispatchers.scope().launch {
      runBackfill(repository)
    }

    // Dividing by 1,000,000 turns nanoseconds into milliseconds, e.g. 2,500,000 ns becomes 2.5
    // before rounding.
    return MathUtils.round((System.nanoTime() - startTime) / 1000000.0)
  }
}
