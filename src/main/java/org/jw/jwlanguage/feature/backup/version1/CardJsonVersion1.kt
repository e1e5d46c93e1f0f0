/*
 * Serializable card record with a direction flag, a ranking string, list and shuffle positions and
 * an element id, all defaulted.
 */
package org.jw.jwlanguage.feature.backup.version1

import kotlinx.serialization.Serializable

@Serializable
data class CardJsonVersion1(
    val inverse: Boolean = false,
    val rankingValue: String = "",
    val sortOrderList: Int = 0,
    val sortOrderShuffle: Int = 0,
    val elementId: String = ""
) : Comparable<CardJsonVersion1> {
    override fun compareTo(other: CardJsonVersion1): Int {
        // Sorts inverse false before true, then the ranking as a string, then the list and shuffle
        // positions. elementId is left out, so cards that differ only in it compare as 0.
        return compareBy<CardJsonVersion1>(
            { it.inverse },
            { it.rankingValue },
            { it.sortOrderList },
            { it.sortOrderShuffle })
            .compare(this, other)
    }
}
