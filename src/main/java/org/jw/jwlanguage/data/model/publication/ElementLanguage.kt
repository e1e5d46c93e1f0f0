package org.jw.jwlanguage.data.model.publication

import kotlin.comparisons.compareValues

/**
 * Represents the binding between a single Element and a specific Language.
 * @param elementId Unique identifier of the parent Element.
 * @param languageCode The language of the related translation(s) in the binding.
 * @param textContent  The text content of the primary writing system.
 * @param secondaryTextContent Same language, Same meaning, different script / alphabet / glyph / art style.
 * @param romanizedTextContent [Optional] The romanized version of the textContent
 * @param audioFileId Unique identifier of the related audio.
 * @param auxiliaryTextContent The translation of the same entity (Element) from another language.
 * @param romanizedAuxiliaryTextContent [Optional] The romanized version of the auxiliaryTextContent
 * @param crudType How to merge the current state of the entity with the data in the persistent store.
 */
data class ElementLanguage(
    val elementId: String,
    val languageCode: String,
    val textContent: String?,

    val secondaryTextContent: String?,
    val romanizedTextContent: String?,
    val audioFileId: String?,

    val auxiliaryTextContent: String?,
    val romanizedAuxiliaryTextContent: String?,

    val crudType: CrudType? = null
) :  Comparable<ElementLanguage>
{
    override fun compareTo(other: ElementLanguage): Int
    {
        // Orders by textContent only, with a null text before any non-null one. Two bindings with
        // equal text compare as 0 even when their element or language differ, so a sorted set
        // would keep just one of them.
        return compareValues(textContent, other.textContent)
    }
}
