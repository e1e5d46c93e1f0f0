/*
 * Deck holds one user deck: its eight identifying fields plus an ordered list of cards, each
 * either a primary card or the inverse of one, matched through the element ID of its element pair.
 * The lookup methods scan that list; reorder rebuilds it and stamps list positions. The score
 * methods and the phrase-count method query the deck repository by deckID on each call rather than
 * reading state kept here. Equality, hashing and ordering use only the constructor fields and
 * ignore the cards.
 */
package org.jw.jwlanguage.data.model.user

import java.util.Collections
import java.util.LinkedList
import java.util.TreeMap
import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.RankingScore
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory

data class Deck constructor(
    var deckID: Int,
    var label: String?,
    var isAutoAddInverseCard: Boolean,
    var languageCodePrimary: String?,
    var languageCodeTarget: String?,
    var createdDate: String?,
    var isTemporary: Boolean,
    var isPictureBook: Boolean
) : Comparable<Deck> {

    /**
     * The setter copies the given cards into the existing list and rebuilds the ID index from
     * them, so both always hold the same cards after an assignment.
     */
    var cards: LinkedList<Card> = LinkedList()
        set(newCards) {
            field.clear()
            field.addAll(newCards)
            cardsByID.clear()
            // Cards sharing a cardID leave only the later one in the index.
            field.forEach { card ->
                cardsByID[card.cardID] = card
            }
        }

    private val cardsByID: MutableMap<Int, Card> = TreeMap()

    override fun toString(): String {
        return StringUtils.join(arrayOf(
            "deckID=$deckID",
            "label=$label",
            "isPictureBook=$isPictureBook",
            "temporary=$isTemporary",
            "createdDate=$createdDate",
            "autoAddInverseCard=$isAutoAddInverseCard",
            "languageCodePrimary=$languageCodePrimary",
            "languageCodeTarget=$languageCodeTarget",
            "formattedCardLabels=${getFormattedCardLabels()}"
        ), ", ")
    }

    override fun compareTo(other: Deck): Int {
        // Compares by label first, then createdDate and the two language codes, with a null value
        // ordering before any non-null one.
        return compareValuesBy(this, other, { it.label }, { it.createdDate }, { it.languageCodePrimary }, { it.languageCodeTarget })
    }

    companion object {
        private val ShuffleOrderCardComparator = Comparator<Card> { lhs, rhs ->
            lhs.sortOrderShuffle.compareTo(rhs.sortOrderShuffle)
        }
    }

    val primaryCards: LinkedList<Card>
        get() = cards.filterTo(LinkedList()) { !it.inverse }

    val inverseCards: LinkedList<Card>
        get() = cards.filterTo(LinkedList()) { it.inverse }

    /**
     * Builds the new order as every matched primary card in elementPairViews order, followed by
     * their inverse cards in that same order. For views A and B that both have inverse cards, the
     * result is A, B, A', B' with sortOrderList 0 to 3. Cards whose element is not in the list are
     * left out of the new list.
     */
    fun reorder(elementPairViews: List<ElementPairView>) {
        val primaryCards = mutableListOf<Card>()
        val orderedInverseCards = mutableListOf<Card>()
        elementPairViews.forEach { elementPairView ->
            val card = getCardForElement(elementPairView.elementId)
            if (card != null) {
                primaryCards.add(card)
                val inverseCard = getInverseCard(card)
                if (inverseCard != null) {
                    orderedInverseCards.add(inverseCard)
                }
            }
        }
        val result = LinkedList<Card>()
        result.addAll(primaryCards)
        result.addAll(orderedInverseCards)
        result.forEachIndexed { index, card ->
            card.sortOrderList = index
        }
        cards = result
    }

    fun getCardsInShuffleOrder(): LinkedList<Card> {
        // Sorts a copy, so the deck's own order (the one reorder sets) is untouched; cards with
        // equal sortOrderShuffle keep their list order.
        return LinkedList(cards).apply {
            Collections.sort(this, ShuffleOrderCardComparator)
        }
    }

    fun getCard(elementID: String, primaryLanguageCode: String): Card? {
        // Can return an inverse card too, taking whichever comes first in list order.
        return cards.firstOrNull {
            it.elementPairView?.elementId == elementID && it.elementPairView.primaryLanguageCode == primaryLanguageCode
        }
    }

    fun hasCard(publicationElementID: String, primaryLanguageCode: String): Boolean {
        return getCard(publicationElementID, primaryLanguageCode) != null
    }

    fun getCardForElement(elementID: String?): Card? {
        return cards.firstOrNull {
            val elementPairView = it.elementPairView
            // Unlike getCard, only primary cards count, and the language is the deck's own primary
            // language rather than a caller's.
            !it.inverse && elementPairView?.elementId == elementID && elementPairView?.primaryLanguageCode == languageCodePrimary
        }
    }

    fun getCardsForElementIds(elementIds: Set<String>?): Set<Card> {
        // Null or empty input yields an empty set; otherwise both primary and inverse cards with a
        // listed elementId are included.
        if (elementIds.isNullOrEmpty()) return mutableSetOf()
        return cards.filterNotNull().filter { card ->
            elementIds.contains(card.elementId)
        }.toMutableSet()
    }

    fun getInverseCard(primaryCard: Card?): Card? {
        if (primaryCard == null) return null
        // Matches on element ID alone, ignoring language codes.
        return cards.firstOrNull {
            it.inverse && it.elementPairView!!.elementId == primaryCard.elementPairView!!.elementId
        }
    }

    fun getFormattedCardLabels(): String {
        val cardLabels = cards.map { card ->
            card.elementPairView?.primaryTextContent ?: "<No Element>"
        }.toCollection(LinkedList())
        if (cardLabels.isEmpty()) return ""
        return StringUtils.join(cardLabels.toTypedArray(), ", ")
    }

    fun getFormattedPhraseCount(): String {
        return RepositoryFactory.deckRepository.getFormattedPhraseCount(deckID).orEmpty()
    }

    fun getFormattedScore(): String {
        val text = LanguageState.getTranslatedString(AppStringKey.COLLECTION_OVERALL_PROGRESS)
        val deckPreview = RepositoryFactory.deckRepository.getDeckPreview(deckID)
        val score = deckPreview?.scorePercentage ?: 0
        // Fills the "{0}" placeholder in the translated text with the percentage, using 0 when the
        // repository has no preview.
        return text.replace("{0}", "$score")
    }

    fun getDominantRankingValue(): RankingScore {
        val deckPreview = RepositoryFactory.deckRepository.getDeckPreview(deckID)
        val score = deckPreview?.scorePercentage ?: 0
        // 50 or more counts as CORRECT, so 50 gives CORRECT and 49 gives INCORRECT; a missing
        // preview scores 0.
        return if (score >= 50) RankingScore.CORRECT else RankingScore.INCORRECT
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Deck) return false
        // The cards list is deliberately left out, so two decks with the same fields but different
        // cards are equal.
        return deckID == other.deckID &&
            label == other.label &&
            isAutoAddInverseCard == other.isAutoAddInverseCard &&
            languageCodePrimary == other.languageCodePrimary &&
            languageCodeTarget == other.languageCodeTarget &&
            createdDate == other.createdDate &&
            isTemporary == other.isTemporary &&
            isPictureBook == other.isPictureBook
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, combined with the usual multiply-by-31 scheme.
        var result = deckID
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (if (isAutoAddInverseCard) 1 else 0)
        result = 31 * result + (languageCodePrimary?.hashCode() ?: 0)
        result = 31 * result + (languageCodeTarget?.hashCode() ?: 0)
        result = 31 * result + (createdDate?.hashCode() ?: 0)
        result = 31 * result + (if (isTemporary) 1 else 0)
        result = 31 * result + (if (isPictureBook) 1 else 0)
        return result
    }
}
