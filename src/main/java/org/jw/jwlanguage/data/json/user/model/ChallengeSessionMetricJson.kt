/*
 * Converts a challenge session metric between its relational model and a kotlinx-serializable JSON
 * form, with entity type and challenge type carried as natural-key strings. The companion function
 * builds the JSON form from the relational one, and fromJsonModelToRelationalModel goes the other
 * way, resolving those strings back to typed values. Every property has a default, so JSON with
 * missing keys still decodes.
 */
package org.jw.jwlanguage.data.json.user.model

import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetric
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType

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
    val nbrChallengesTotal: Int = 0
) : Comparable<ChallengeSessionMetricJson> {
    /**
     * Compares entityType, then entityId, languageCode, sessionType and completed; duration and
     * the counts are ignored, so two records that differ only in counts compare as 0.
     */
    override fun compareTo(other: ChallengeSessionMetricJson): Int {
        return compareValuesBy(this, other,
            { it.entityType },
            { it.entityId },
            { it.languageCode },
            { it.sessionType },
            { it.completed })
    }

    companion object {
        /**
         * A null relational model gives null. The challenge type goes into sessionType.
         */
        fun fromRelationalModelToJsonModel(relationalModel: ChallengeSessionMetric?): ChallengeSessionMetricJson? {
            return relationalModel?.run {
                ChallengeSessionMetricJson(
                    entityType = entityType.naturalKey,
                    entityId = entityId,
                    languageCode = languageCode,
                    sessionType = challengeType.naturalKey,
                    completed = completedDatetime,
                    duration = duration,
                    nbrCorrect = nbrCorrect,
                    nbrIncorrect = nbrIncorrect,
                    nbrChallengesCompleted = nbrChallengesCompleted,
                    nbrChallengesViewed = nbrChallengesViewed,
                    nbrChallengesTotal = nbrChallengesTotal
                )
            }
        }
    }

    fun fromJsonModelToRelationalModel(): ChallengeSessionMetric {
        // Either lookup throws a RuntimeException for an unknown natural key, so a bad record
        // fails the whole conversion instead of being skipped.
        val entityType = EntityType.valueOfNaturalKey(this.entityType)
            ?: throw RuntimeException("No EntityType exists for natural key: ${this.entityType}")
        val challengeType = ChallengeType.valueOfNaturalKey(sessionType)
            ?: throw RuntimeException("No ChallengeType exists for natural key: $sessionType")

        // The JSON has no id field, so the id is always passed as 0.
        return ChallengeSessionMetric.create(
            challengeSessionMetricId = 0,
            entityType = entityType,
            entityId = entityId,
            languageCode = languageCode,
            challengeType = challengeType,
            completedDatetime = completed,
            duration = duration,
            nbrCorrect = nbrCorrect,
            nbrIncorrect = nbrIncorrect,
            nbrChallengesCompleted = nbrChallengesCompleted,
            nbrChallengesViewed = nbrChallengesViewed,
            nbrChallengesTotal = nbrChallengesTotal
        )
    }
}
