/*
 * A named sentence control with its list of text/help values, read from capitalized JSON keys; the
 * list defaults to empty when absent.
 */
package org.jw.jwlanguage.data.json.cms.model.language

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CmsLanguageSentenceControlJson (
    @SerialName("Name") val controlName: String?,
    @SerialName("Values") val controlValueJsons: List<CmsLanguageSentenceControlValueJson>? = listOf()
) : Comparable<CmsLanguageSentenceControlJson> {

    override fun compareTo(other: CmsLanguageSentenceControlJson): Int {
        // Orders by name, then by value count, with null before non-null; e.g. "A" with three
        // values precedes "B", and equal names with two and three values order by count.
        return compareValuesBy(this, other,
            { it.controlName },
            { it.controlValueJsons?.size })
    }
}
