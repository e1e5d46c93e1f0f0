/*
 * Holds a value key of four strings: equality and hashing come from the data class, and compareTo
 * orders keys by comparing the fields one after another in declaration order.
 */
package org.jw.jwlanguage.data.model.publication

import kotlin.comparisons.compareValuesBy

data class SentencePermutationPairViewKey(
    val sentenceId: String,

    val coordinates: String,

    val primaryLanguageCode: String,

    val targetLanguageCode: String

) : Comparable<SentencePermutationPairViewKey> {

    override fun compareTo(other: SentencePermutationPairViewKey): Int {
        // compareValuesBy stops at the first selector whose values differ, so sentenceId decides
        // first; two keys with equal sentenceId and coordinates are ordered by
        // primaryLanguageCode, and targetLanguageCode is reached only when the first three fields
        // match.
        return compareValuesBy(
            this,
            other,
            { it.sentenceId },
            { it.coordinates },
            { it.primaryLanguageCode },
            { it.targetLanguageCode }
        )
    }
}
