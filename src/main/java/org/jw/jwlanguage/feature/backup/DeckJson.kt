/*
 * Serializable deck record for backup; defaults fill keys absent from the input, and decks sort by
 * created.
 */
package org.jw.jwlanguage.feature.backup

import kotlinx.serialization.Serializable

@Serializable
data class DeckJson(
    val created: String = "",
    val name: String? = "",
    val primaryLanguageCode: String = "",
    val targetLanguageCode: String = "",
    val pictureBook: Boolean = false,
    val elements: List<CardJson> = emptyList()
) : Comparable<DeckJson> {
    override fun compareTo(other: DeckJson): Int {
        // Plain string order, so "10" sorts before "9".
        return created.compareTo(other.created)
    }
}
