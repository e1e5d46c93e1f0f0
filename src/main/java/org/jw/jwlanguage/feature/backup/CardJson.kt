package org.jw.jwlanguage.feature.backup

import kotlinx.serialization.Serializable
import kotlin.comparisons.compareValues

/**
 * JSON representation of a card, identified only by its element id.
 */
@Serializable
data class CardJson(
    val elementId: String = ""
) : Comparable<CardJson> {

    /**
     * Cards order by elementId alone, using plain string comparison. This agrees with equality
     * because it is the only field.
     */
    override fun compareTo(other: CardJson): Int = compareValues(this.elementId, other.elementId)

}
