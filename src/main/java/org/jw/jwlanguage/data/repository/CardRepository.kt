/*
 * Declares card storage: reads by id, by deck or by language codes, counts, creation, saving and
 * deletion. Almost every parameter is nullable, so each implementation decides what a null id or
 * list means.
 */
package org.jw.jwlanguage.data.repository

import java.util.LinkedList
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.user.Card

interface CardRepository {

    fun getCard(cardId: Int?): Card?

    fun getCardsForDeck(deckId: Int?): LinkedList<Card>

    /**
     * Returns a map with Int keys whose values are ordered LinkedList card lists, the same list
     * type getCardsForDeck returns.
     */
    fun getCardsForDecks(deckIds: List<Int>?): MutableMap<Int, LinkedList<Card>>
    fun getElementIDsForDeck(deckId: Int?): MutableSet<String>
    fun getCardCountForDeck(deckId: Int?): Int

    /**
     * Three overloads narrow the cards from all cards, to one language code, to a primary and
     * target pair.
     */
    fun getAllCards(): MutableList<Card>
    fun getAllCards(languageCode: String?): MutableList<Card>
    fun getAllCards(primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<Card>
    fun getLanguagesOfAllCards(): Map<String, Set<String>>

    fun hasCardsFor(languageCode: String): Boolean

    /**
     * Returns a list of Int ids for the given cards.
     */
    fun createCards(cards: List<Card>?): List<Int>
    fun getAllElements(): MutableSet<ElementPairView>
    fun getAllElements(languageCode: String?): MutableSet<ElementPairView>
    fun getAllElementIdsUsedInCollections(primaryLanguageCode: String?, targetLanguageCode: String?): Set<String>
    fun saveCards(cards: List<Card>?)

    fun deleteCards(cardIds: Set<Int>?)

    fun deleteCardsForDecks(deckIds: List<Int>?)
}
