package app.content3

import app.content2.LessonElement
import app.deck.Deck
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * What the deck deletion tells the rest of the app, as FlashcardRepository's card removal posts its
 * removed elements: the ids of deleted decks, and the lesson elements whose cards went with them.
 */
object DeckDeletionEvents {
    internal val deletedDecks = MutableSharedFlow<Set<Int>>(extraBufferCapacity = 16)
    internal val removedElements = MutableSharedFlow<List<LessonElement>>(extraBufferCapacity = 16)

    val decksDeleted: SharedFlow<Set<Int>> get() = deletedDecks
    val cardsRemoved: SharedFlow<List<LessonElement>> get() = removedElements
}

/** Announces that [deckIds] are being deleted (DeleteDecksJob runs it only when the user is to be told). */
internal suspend fun notifyDeletion(repository: FlashcardRepository, deckIds: Set<Deck>) {
    DeckDeletionEvents.deletedDecks.emit(deckIds.map { it.deckId }.toSet())
}

/** Announces the lesson elements whose cards a deck deletion removed. */
internal class FlashcardJob(private val elements: List<LessonElement>) {
    suspend fun run() {
        if (elements.isNotEmpty()) {
            DeckDeletionEvents.removedElements.emit(elements)
        }
    }
}
