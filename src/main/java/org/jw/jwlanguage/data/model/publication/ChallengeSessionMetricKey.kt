package org.jw.jwlanguage.data.model.publication

import kotlin.comparisons.compareValuesBy

/**
 * Composite key for challenge session metrics.
 */
data class ChallengeSessionMetricKey(
    val entityType: String,
    val entityId: String,
    val languageCode: String,
    val challengeSessionType: String,
    val completedDatetime: String
) : Comparable<ChallengeSessionMetricKey> {

    /**
     * Orders keys field by field, in declaration order.
     */
    override fun compareTo(other: ChallengeSessionMetricKey): Int {
        // The first differing field decides the order. completedDatetime compares as plain text,
        // not as a parsed time. All five fields match data-class equality.
        return compareValuesBy(this, other,
            { it.entityType },
            { it.entityId },
            { it.languageCode },
            { it.challengeSessionType },
            { it.completedDatetime })
    }
}
