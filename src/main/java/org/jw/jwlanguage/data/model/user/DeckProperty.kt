/*
 * Pairs a deck id with one keyed property whose value may be null. Ordering looks only at
 * propertyKey, so properties of different decks that share a key compare as equal, and toString
 * shows the key through its naturalKey.
 */
package org.jw.jwlanguage.data.model.user

import org.apache.commons.lang3.StringUtils

data class DeckProperty(
        val deckID: Int,
        val propertyKey: DeckPropertyKey,
        val propertyValue: String?
) : Comparable<DeckProperty> {

    companion object {

        fun create(deckID: Int,
                    propertyKey: DeckPropertyKey,
                    propertyValue: String?
                   ): DeckProperty {

            return DeckProperty(
                    deckID = deckID,
                    propertyKey = propertyKey,
                    propertyValue = propertyValue
            )
        }

    }

    override fun compareTo(other: DeckProperty): Int {
        // Relies on DeckPropertyKey's own Comparable ordering; deckID and propertyValue play no
        // part.
        return compareValues(this.propertyKey, other.propertyKey)
    }

    override fun toString(): String {
        return StringUtils.join(arrayOf<Any>(
                "deckID=" + deckID,
                "propertyKey=" + propertyKey.naturalKey,
                "propertyValue=" + propertyValue
        ), ", ")
    }
}
