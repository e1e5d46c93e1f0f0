/*
 * Serializable record of one deck and its cards in a version-1 backup. Every field has a default,
 * so kotlinx.serialization can decode JSON with missing keys, and decks sort by creation date.
 */
package org.jw.jwlanguage.feature.backup.version1

import kotlinx.serialization.Serializable

@Serializable
data class DeckJsonVersion1 (
    val createdDate: String = "",
    val name: String? = "",
    val primaryLanguageCode: String = "",
    val targetLanguageCode: String = "",
    val pictureBook: Boolean = false,

    val cards: List<CardJsonVersion1> = listOf()

): Comparable<DeckJsonVersion1> {
    /**
     * Compares createdDate as plain strings, so the order is chronological only when all dates
     * share one sortable text format. An empty date sorts first.
     */
    override fun compareTo(other: DeckJsonVersion1): Int {
        return compareValues(createdDate, other.createdDate)
    }
}
