/*
 * Models one named sentence control read from JSON "Name" and "Values", with a separately assigned
 * order used for sorting.
 */
package org.jw.jwlanguage.data.json.publication.model.language

import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.comparisons.compareValuesBy

data class LanguageSentenceControlJson(
    @JsonProperty("Name")
    val controlName: String?,
    @JsonProperty("Values")
    val controlValueJsons: List<LanguageSentenceControlValueJson>? = listOf()
) : Comparable<LanguageSentenceControlJson> {
    /**
     * Declared outside the constructor, so it is set after parsing, stays 0 until then, and is
     * left out of equals, hashCode and copy.
     */
    var controlOrder: Int = 0
    /**
     * Sorts by order, then by name with null names first, then by value count, where a null list
     * counts as 0.
     */
    override fun compareTo(other: LanguageSentenceControlJson) = compareValuesBy(this, other,
        { it.controlOrder },
        { it.controlName },
        { it.controlValueJsons?.size ?: 0 })
}
