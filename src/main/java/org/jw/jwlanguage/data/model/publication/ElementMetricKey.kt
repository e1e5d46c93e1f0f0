package org.jw.jwlanguage.data.model.publication

/**
 * Intermediary Data Class used for storing the key metric values for an Element.
 *
 */
data class ElementMetricKey(
    val elementId: String,
    val languageCode: String,
    val challengeType: String,
    val rankingDatetime: String,
) : Comparable<ElementMetricKey> {

    override fun compareTo(other: ElementMetricKey): Int {
        // Orders by elementId, then languageCode, challengeType and rankingDatetime, each compared
        // as a plain string.
        return compareValuesBy(this, other,
            { it.elementId },
            { it.languageCode },
            { it.challengeType },
            { it.rankingDatetime })
    }
}
