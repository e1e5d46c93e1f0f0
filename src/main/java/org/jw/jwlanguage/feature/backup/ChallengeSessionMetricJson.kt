/*
 * Backup record of one challenge session's metrics, serialized with kotlinx.serialization.
 * Defaults let JSON that lacks a key still decode, to an empty string or zero.
 */
package org.jw.jwlanguage.feature.backup

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeSessionMetricJson(
    val entityType: String = "",
    val entityId: String = "",
    val languageCode: String = "",

    val sessionType: String = "",
    val completed: String = "",
    val duration: Int = 0,
    val nbrCorrect: Int = 0,
    val nbrIncorrect: Int = 0,
    val nbrChallengesCompleted: Int = 0,
    val nbrChallengesViewed: Int = 0,
    val nbrChallengesTotal: Int = 0,
) : Comparable<ChallengeSessionMetricJson>{
    /**
     * Orders by the five string keys in turn. Duration and the counts are ignored, so records that
     * differ only there compare as 0.
     */
    override fun compareTo(other: ChallengeSessionMetricJson): Int = compareValuesBy(
        this,
        other,
        { it.entityType },
        { it.entityId },
        { it.languageCode },
        { it.sessionType },
        { it.completed }
    )
}
