/*
 * Converts between a serializable card holding only an element id and the relational Card, and
 * orders cards by that id.
 */
package org.jw.jwlanguage.data.json.user.model

import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.model.user.Card
import kotlin.comparisons.compareValues

@Serializable
data class CardJson(val elementId: String = "") : Comparable<CardJson> {
    fun fromJsonModelToRelationalModel(): Card {
        // Only elementId carries over; every other argument is a fixed zero, false or null.
        return Card(0, 0, 0, 0, false, elementId, null, null, null)
    }

    companion object {
        fun fromRelationalModelToJsonModel(relationalModel: Card?): CardJson? {
            // Yields null when the card or its elementId is null.
            return relationalModel?.elementId?.let { CardJson(it) }
        }
    }

    override fun compareTo(other: CardJson): Int {
        return compareValues(this.elementId, other.elementId)
    }
}
