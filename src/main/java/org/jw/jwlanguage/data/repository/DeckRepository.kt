/*
 * Declares deck storage and editing: counts, single decks and previews, properties, reorder and
 * shuffle, saves, renames and deletes. It also covers restoring from JSON and temporary decks
 * built from a document or a scene. Many queries are filtered by a primary and a target language
 * code, and most ids and lists are nullable.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.json.user.model.DeckJson
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.ScenePairView
import org.jw.jwlanguage.data.model.user.Card
import org.jw.jwlanguage.data.model.user.Deck
import org.jw.jwlanguage.data.model.user.DeckItem
import org.jw.jwlanguage.data.model.user.DeckPreview
import org.jw.jwlanguage.data.model.user.DeckProperty
import org.jw.jwlanguage.data.model.user.DeckPropertyKey
import org.jw.jwlanguage.data.model.user.RestoredDecksOutcome

interface DeckRepository {

    /**
     * Counts decks not marked temporary. getNumberOfDecks below has no such filter.
     */
    fun getNumberOfNonTemporaryDecks(): Int

    fun getNumberOfDecks(): Int

    fun getDeck(deckId: Int?): Deck?

    fun getInverseCardFor(card: Card?): Card?
    fun getFormattedPhraseCount(deckId: Int?): String?
    fun isPictureDeck(deckId: Int?): Boolean

    /**
     * Properties are stored as nullable String values keyed by DeckPropertyKey.
     */
    fun updateDeckProperty(deckId: Int?, deckPropertyKey: DeckPropertyKey, deckPropertyValue: String?)

    fun getDeckProperties(deckId: Int?): Map<DeckPropertyKey, DeckProperty>

    /**
     * Reorder and shuffle each take either a Deck or a deck id, and return the resulting Deck or
     * null.
     */
    fun reorder(deck: Deck?): Deck?
    fun reorder(deckId: Int?, elementPairViews: MutableList<ElementPairView>?): Deck?
    fun shuffle(deck: Deck?): Deck?
    fun shuffle(deckId: Int?): Deck?
    fun removeCards(cards: Set<Card?>?): Deck?
    fun saveDeckAndCards(deck: Deck?): Deck?
    fun saveDeck(deck: Deck?): Deck?
    fun renameDeck(deckId: Int?, newName: String?): String?
    fun deleteDecks(deckIds: Set<Int>?, deleteMetrics: Boolean)

    /**
     * Takes no arguments and returns nothing, so it acts on stored decks as a whole.
     */
    fun ensureCreatedDates()

    fun getAllDeckCreatedDates(primaryLanguageCode: String?, targetLanguageCode: String?): Set<String>
    fun getAllDeckIds(primaryLanguageCode: String?, targetLanguageCode: String?): Set<Int>
    fun deleteAllTemporaryDecks()

    /**
     * Takes deck JSON records and reports the result as a RestoredDecksOutcome.
     */
    fun restoreDecks(deckJsons: List<DeckJson>?): RestoredDecksOutcome
    /**
     * Previews can be found by id, by created date, by temporary name or by label with a language
     * pair.
     */
    fun getDeckPreview(deckId: Int?): DeckPreview?
    fun getDeckPreviewByCreatedDate(createdDate: String?): List<DeckPreview>
    fun getTemporaryDeckPreview(name: String?): DeckPreview?
    fun getDeckPreviews(label: String?, primaryLanguageCode: String?, targetLanguageCode: String?): List<DeckPreview>
    fun getAllDeckPreviews(primaryLanguageCode: String?, targetLanguageCode: String?): List<DeckPreview>
    /**
     * Returns one picture deck preview for the language pair, or null.
     */
    fun getRandomPictureDeck(primaryLanguageCode: String?, targetLanguageCode: String?): DeckPreview?
    fun getAllDecks(includeTemporary: Boolean): List<Deck>

    fun getAllDeckLanguages(): Set<String>

    fun getAllElementIdsUsedInDecks(primaryLanguageCode: String?, targetLanguageCode: String?, includeTemporary: Boolean): Set<String>
    /**
     * Checks pictures only. The audio checks below add flags for each language side.
     */
    fun hasAllPicturesInstalled(deckId: Int?): Boolean

    /**
     * The two flags pick which languages of the pair are checked.
     */
    fun hasAllAudioInstalled(deckId: Int?, checkPrimaryLanguage: Boolean, checkTargetLanguage: Boolean): Boolean

    /**
     * Takes the same flags as hasAllAudioInstalled.
     */
    fun hasSomeAudioInstalled(deckId: Int?, checkPrimaryLanguage: Boolean, checkTargetLanguage: Boolean): Boolean

    /**
     * deleteAudioFiles decides whether audio files are removed along with the cards.
     */
    fun removeAllCardsForElements(elementIds: Set<String>?, deleteAudioFiles: Boolean)

    /**
     * Returns a non-null preview for the document. The scene variant below has the same contract.
     */
    fun getOrCreateTemporaryDeckFromDocument(documentPairView: DocumentPairView): DeckPreview
    fun getOrCreateTemporaryDeckFromScene(scenePairView: ScenePairView): DeckPreview
    /**
     * pictureBook marks whether the new default deck is a picture deck.
     */
    fun createDefaultDeck(label: String?, pictureBook: Boolean): Deck?
    fun addCards(deckId: Int?, elementPairViews: MutableList<ElementPairView>?)

    /**
     * Takes the same deck id and element pairs as addCards and returns a list of element pairs.
     */
    fun getNonDuplicateNewCards(deckId: Int?, elementPairViews: MutableList<ElementPairView>?): List<ElementPairView>
    /**
     * Overload that takes built cards and an addToTop flag instead of a deck id and element pairs.
     */
    fun addCards(newCards: List<Card>?, addToTop: Boolean)

    /**
     * includeTemporary and pictureDecks narrow the deck items returned for the language pair.
     */
    fun getAllDeckItems(primaryLanguageCode: String?, targetLanguageCode: String?, includeTemporary: Boolean, pictureDecks: Boolean): List<DeckItem>
    fun getDeckCreatedDate(deckId: Int?): String?
}
