/*
 * Models one control value read from JSON "Text" and "Help", sortable by an order that is assigned
 * after parsing.
 */
package org.jw.jwlanguage.data.json.publication.model.language

import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.comparisons.compareValuesBy

data class LanguageSentenceControlValueJson(
    @JsonProperty("Text")
    val controlValueText: String?,
    @JsonProperty("Help")
    val controlValueHelpText: String?
) : Comparable<LanguageSentenceControlValueJson> {
    /**
     * Kept out of the constructor, so it defaults to 0 and is ignored by equals and hashCode.
     */
    var controlValueOrder: Int = 0
    /**
     * Ties on order fall back to text, then help text, with null first.
     */
    override fun compareTo(other: LanguageSentenceControlValueJson) = compareValuesBy(this, other, { it.controlValueOrder }, { it.controlValueText }, { it.controlValueHelpText })
}
