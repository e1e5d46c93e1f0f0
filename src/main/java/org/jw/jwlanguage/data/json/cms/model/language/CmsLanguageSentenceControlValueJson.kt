/*
 * One value of a sentence control, its display text and help text, read from capitalized JSON keys
 * and ordered by those two fields.
 */
package org.jw.jwlanguage.data.json.cms.model.language

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CmsLanguageSentenceControlValueJson(
    @SerialName("Text") val controlValueText: String?,
    @SerialName("Help") val controlValueHelpText: String?
) : Comparable<CmsLanguageSentenceControlValueJson> {

    override fun compareTo(other: CmsLanguageSentenceControlValueJson): Int {
        // Orders by text, then help text as the tie-breaker; a null in either field sorts before
        // any string.
        return compareValuesBy(this, other,
            { it.controlValueText },
            { it.controlValueHelpText })
    }
}
