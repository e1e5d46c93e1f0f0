/*
 * Converts decks between this serializable form and the relational Deck model in both directions,
 * delegating each card to CardJson. Reading builds a Deck with id 0 and fixed flags, then attaches
 * its converted cards. Writing sorts the deck's primary cards by list order before converting
 * them.
 */
package org.jw.jwlanguage.data.json.user.model

import java.util.LinkedList
import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.model.user.Card
import org.jw.jwlanguage.data.model.user.Deck

@Serializable
@SuppressWarnings("LongLine")
data class DeckJson(
    val created: String = "",
    val name: String? = "",
    val primaryLanguageCode: String = "",
    val targetLanguageCode: String = "",
    val pictureBook: Boolean = false,
    val elements: List<CardJson> = listOf()
) : Comparable<DeckJson> {
    /**
     * Lexicographic on the raw created string, so order matches time only if all dates share one
     * sortable format.
     */
    override fun compareTo(other: DeckJson): Int = created.compareTo(other.created)

    fun fromJsonModelToRelationalModel(): Deck {
        val deck = Deck(0, name, true, primaryLanguageCode, targetLanguageCode, created, false, pictureBook)
        // Cards whose conversion yields null are dropped silently.
        deck.cards = elements.mapNotNullTo(LinkedList<Card>()) { it.fromJsonModelToRelationalModel() }
        return deck
    }

    companion object {
        @Suppress("ComplexMethod")
        fun fromRelationalModelToJsonModel(relationalModel: Deck?): DeckJson? {
            if (relationalModel == null) return null

            val created: String? = relationalModel.createdDate
            val primaryLanguageCode = relationalModel.languageCodePrimary
            val targetLanguageCode = relationalModel.languageCodeTarget
            val cards = ArrayList(relationalModel.primaryCards)
            // The !! throws if the copied list holds a null card.
            cards.sortWith(Comparator { p0, p1 -> p0!!.sortOrderList.compareTo(p1!!.sortOrderList) })
            val elements = cards.mapNotNull { CardJson.fromRelationalModelToJsonModel(it) }

            // A missing created date or language code yields null, while a null label is kept.
            return if (created != null && primaryLanguageCode != null && targetLanguageCode != null) DeckJson(
                created,
                relationalModel.label,
                primaryLanguageCode,
                targetLanguageCode,
                relationalModel.isPictureBook,
                elements
            ) else null

        }
    }
}
