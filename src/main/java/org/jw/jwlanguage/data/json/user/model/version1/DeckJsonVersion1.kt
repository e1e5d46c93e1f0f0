/*
 * Converts a deck between its serializable JSON form and the relational Deck model, in both
 * directions. The instance method builds a Deck from the JSON fields and converts each card
 * through CardJsonVersion1, keeping the list order. The companion method sorts the relational
 * primary cards, converts them and returns null when the source or a required field is missing.
 * Decks order by createdDate.
 */
package org.jw.jwlanguage.data.json.user.model.version1

import java.util.LinkedList
import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.model.user.Card
import org.jw.jwlanguage.data.model.user.Deck

@Serializable
data class DeckJsonVersion1(
    val createdDate: String = "",
    val name: String? = "",
    val primaryLanguageCode: String = "",
    val targetLanguageCode: String = "",
    val pictureBook: Boolean = false,
    val cards: List<CardJsonVersion1> = emptyList()
) : Comparable<DeckJsonVersion1> {

    override fun compareTo(other: DeckJsonVersion1): Int {
        // Comparison is plain string order, so "2021-10" sorts before "2021-9".
        return this.createdDate.compareTo(other.createdDate);
    }

    fun fromJsonModelToRelationalModel(): Deck {
        val deck = Deck(
            0,
            name,
            true,
            primaryLanguageCode,
            targetLanguageCode,
            createdDate,
            false,
            pictureBook
        )
        // Cards are appended in the JSON list order, so the Deck gets them in the same sequence.
        val primaryCards = LinkedList<Card>()
        for (cardJson in cards) {
            val card = cardJson.fromJsonModelToRelationalModel()
            primaryCards.add(card)
        }
        deck.cards = primaryCards
        return deck
    }

    companion object {

        fun fromRelationalModelToJsonModel(
            relationalModel: org.jw.jwlanguage.data.model.user.Deck?,
        ): DeckJsonVersion1? {
            if (relationalModel == null) {
                return null
            }
            val createdDate = relationalModel.createdDate
            val primaryLanguageCode = relationalModel.languageCodePrimary
            val targetLanguageCode = relationalModel.languageCodeTarget
            // Copying into a new ArrayList keeps the sort on the next line from reordering the
            // relational deck's own list.
            val primaryCards = ArrayList(relationalModel.primaryCards)
            primaryCards.sortWith { lhs, rhs -> lhs.sortOrderList.compareTo(rhs.sortOrderList) }
            val jsonCards: MutableList<CardJsonVersion1> = ArrayList()
            for (primaryCard in primaryCards) {
                val jsonCard =
                    CardJsonVersion1.fromRelationalModelToJsonModel(primaryCard) ?: continue
                jsonCards.add(jsonCard)
            }
            // Any null among these three fields yields null, discarding the cards already
            // converted.
            return if (createdDate != null && primaryLanguageCode != null && targetLanguageCode != null) {
                DeckJsonVersion1(
                    createdDate,
                    relationalModel.label,
                    primaryLanguageCode,
                    targetLanguageCode,
                    relationalModel.isPictureBook,
                    jsonCards
                )
            } else null
        }
    }
}
