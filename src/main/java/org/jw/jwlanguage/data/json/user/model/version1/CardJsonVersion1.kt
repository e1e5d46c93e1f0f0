/*
 * Converts a user card between a serializable JSON shape and the relational Card model, and orders
 * JSON cards by inverse flag, list order, shuffle order, then element id.
 */
package org.jw.jwlanguage.data.json.user.model.version1

import kotlin.comparisons.compareValuesBy
import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.model.user.Card

@Serializable
data class CardJsonVersion1(
    val inverse: Boolean = false,
    val rankingValue: String  = "", // not carried over to the relational model
    val sortOrderList: Int = 0,
    val sortOrderShuffle: Int = 0,
    val elementId: String = "",
) : Comparable<CardJsonVersion1> {

    /**
     * Keys are compared in turn, so false sorts before true: a non-inverse card precedes an
     * inverse one whatever its sort orders; rankingValue takes no part in ordering.
     */
    override fun compareTo(other: CardJsonVersion1) = compareValuesBy(this, other, 
        { it.inverse }, 
        { it.sortOrderList }, 
        { it.sortOrderShuffle },
        { it.elementId }
    )

    companion object {
        /**
         * Returns null when the card or its element id is null.
         */
        fun fromRelationalModelToJsonModel(relationalModel: Card?) : CardJsonVersion1?{
            relationalModel ?: return null
            // The rankingValue slot is always written as an empty string here.
            return CardJsonVersion1(
                relationalModel.inverse,
                "",
                relationalModel.sortOrderList,
                relationalModel.sortOrderShuffle,
                relationalModel.elementId ?: return null
            )
        }
    }

    fun fromJsonModelToRelationalModel(): Card {
        // Both ids are set to 0, the last three constructor arguments are passed as null, and
        // rankingValue is dropped.
        return Card(cardID = 0, deckID = 0,
            sortOrderList = sortOrderList,
            sortOrderShuffle = sortOrderShuffle,
            inverse = inverse,
            elementId = elementId,
            null, null, null)
    }
}
