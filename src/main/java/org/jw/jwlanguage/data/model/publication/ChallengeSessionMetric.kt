/*
 * Holds the results of one challenge session as an immutable record: what was practised, which
 * language and challenge type, when it finished, how long it took and the answer counts. The
 * factories either stamp a new record with the current time or rebuild one from given values,
 * including its id and timestamp. createKey and compareTo identify a record by its entity,
 * language, type and timestamp rather than by its counts. Timestamps are written and parsed with
 * the same "yyyyMMddHHmmss" pattern in Locale.US. Because that pattern is fixed-width digits,
 * comparing the strings orders them by time.
 */
package org.jw.jwlanguage.data.model.publication

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType

/**
 * The data-class equals and hashCode use every field, but compareTo uses only six of them. Two
 * records that differ only in duration or counts are therefore unequal yet compare as 0.
 */
data class ChallengeSessionMetric(
    val challengeSessionMetricId: Int?,
    val entityType: EntityType,
    val entityId: String,
    val languageCode: String,
    val challengeType: ChallengeType,
    // yyyyMMddHHmmss
    val completedDatetime: String = createTimestamp(),
    val duration: Int,
    val nbrCorrect: Int,
    val nbrIncorrect: Int,
    val nbrChallengesCompleted: Int,
    val nbrChallengesViewed: Int,
    val nbrChallengesTotal: Int
) : Comparable<ChallengeSessionMetric> {
    /**
     * compareValuesBy checks the selectors in order and returns the first non-zero result, so the
     * id decides first. For example, ids 3 and 5 give a negative result whatever the other fields
     * hold. A null id sorts before any non-null id.
     */
    override fun compareTo(other: ChallengeSessionMetric): Int {
        return compareValuesBy(this, other,
                ChallengeSessionMetric::challengeSessionMetricId,
                ChallengeSessionMetric::entityType,
                ChallengeSessionMetric::entityId,
                ChallengeSessionMetric::languageCode,
                ChallengeSessionMetric::challengeType,
                ChallengeSessionMetric::completedDatetime)
    }

    /**
     * A 10-of-10 session returns true. If nbrChallengesCompleted ever exceeds nbrChallengesTotal,
     * neither this nor wasAborted returns true.
     */
    fun wasCompleted(): Boolean {
        return nbrChallengesCompleted == nbrChallengesTotal
    }

    /**
     * A session with 7 of 10 completed returns true.
     */
    fun wasAborted(): Boolean {
        return nbrChallengesCompleted < nbrChallengesTotal
    }

    /**
     * The key leaves out the id and all counts. Two sessions for the same entity, language and
     * type that finish within the same second yield equal keys.
     */
    fun createKey(): ChallengeSessionMetricKey {
        return ChallengeSessionMetricKey(entityType = entityType.naturalKey,
            entityId = entityId,
            languageCode = languageCode,
            challengeSessionType = challengeType.naturalKey,
            completedDatetime = completedDatetime)
    }

    /**
     * Parses with the default time zone. Returns null instead of throwing when the string cannot
     * be parsed.
     */
    fun getCompletedDate(): Date? {
        try {
            return SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                .parse(completedDatetime)
        } catch (e: Exception) {
            // Fail safely
        }
        return null
    }
    companion object {
        /**
         * Formats the current moment in the default time zone, at one-second precision.
         */
        private fun createTimestamp(): String {
            return SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
        }

        /**
         * Stores createdDate as the entityId under EntityType.COLLECTION. The id is 0 and the
         * completion time is the moment of this call.
         */
        fun createForCollection(createdDate: String,
                                languageCode: String,
                                challengeType: ChallengeType,
                                duration: Int,
                                nbrCorrect: Int,
                                nbrIncorrect: Int,
                                nbrChallengesCompleted: Int,
                                nbrChallengesViewed: Int,
                                nbrChallengesTotal: Int): ChallengeSessionMetric {

            return ChallengeSessionMetric(challengeSessionMetricId = 0,
                entityType = EntityType.COLLECTION,
                entityId = createdDate,
                languageCode = languageCode,
                challengeType = challengeType,
                completedDatetime = createTimestamp(),
                duration = duration,
                nbrCorrect = nbrCorrect,
                nbrIncorrect = nbrIncorrect,
                nbrChallengesCompleted = nbrChallengesCompleted,
                nbrChallengesViewed = nbrChallengesViewed,
                nbrChallengesTotal = nbrChallengesTotal)
        }

        /**
         * Builds a new record with id 0, timestamped now, for any entity type.
         */
        fun createForEntity(entityType: EntityType,
                            entityId: String,
                            languageCode: String,
                            challengeType: ChallengeType,
                            duration: Int,
                            nbrCorrect: Int,
                            nbrIncorrect: Int,
                            nbrChallengesCompleted: Int,
                            nbrChallengesViewed: Int,
                            nbrChallengesTotal: Int): ChallengeSessionMetric {

            return ChallengeSessionMetric(challengeSessionMetricId = 0,
                entityType = entityType,
                entityId = entityId,
                languageCode = languageCode,
                challengeType = challengeType,
                completedDatetime = createTimestamp(),
                duration = duration,
                nbrCorrect = nbrCorrect,
                nbrIncorrect = nbrIncorrect,
                nbrChallengesCompleted = nbrChallengesCompleted,
                nbrChallengesViewed = nbrChallengesViewed,
                nbrChallengesTotal = nbrChallengesTotal)
        }

        /**
         * Rebuilds a record from given values without touching the clock, so the id and
         * completedDatetime are kept exactly as passed.
         */
        fun create(challengeSessionMetricId: Int,
                   entityType: EntityType,
                   entityId: String,
                   languageCode: String,
                   challengeType: ChallengeType,
                   completedDatetime: String,
                   duration: Int,
                   nbrCorrect: Int,
                   nbrIncorrect: Int,
                   nbrChallengesCompleted: Int,
                   nbrChallengesViewed: Int,
                   nbrChallengesTotal: Int): ChallengeSessionMetric {

            return ChallengeSessionMetric(challengeSessionMetricId = challengeSessionMetricId,
                entityType = entityType,
                entityId = entityId,
                languageCode = languageCode,
                challengeType = challengeType,
                completedDatetime = completedDatetime,
                duration = duration,
                nbrCorrect = nbrCorrect,
                nbrIncorrect = nbrIncorrect,
                nbrChallengesCompleted = nbrChallengesCompleted,
                nbrChallengesViewed = nbrChallengesViewed,
                nbrChallengesTotal = nbrChallengesTotal)
        }
    }
}
