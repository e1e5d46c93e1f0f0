package org.jw.jwlanguage.data.model.publication

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.comparisons.compareValuesBy

import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType

/**
 * Represents data related to the value and ranking of an element in a specific language and challenge.
 * @param elementMetricId The unique identifier for this element metric.
 * @param elementId The unique identifier for this metric's parent element.
 * @param languageCode Language of the element.
 * @param challengeType Describes the type of challenge that this metric's elements are being ranked in.
 * @param rankingDatetime When this ranking was computed.
 * @param rankingDuration Time taken to complete the challenge at time of ranking.
 * @property rankingChange How much this ranking has changed from the previous ranking.
 * @property ranking The computed ranking of this element compared to other elements in the same language and challenge type.
 */
data class ElementMetric private constructor(
    val elementMetricId: Int?,
    val elementId: String,
    val languageCode: String,
    val challengeType: ChallengeType,

    var rankingDatetime: String,
    var rankingDuration: Int,
    var rankingChange: Float,
    var ranking: Float
) : Comparable<ElementMetric>
{
    override fun compareTo(other: ElementMetric): Int
    {
        // Fields are compared in this order and the first difference decides. A null id sorts
        // before any id. Duration, change and ranking never affect the order.
        return compareValuesBy(this, other,
            ElementMetric::elementMetricId,
            ElementMetric::elementId,
            ElementMetric::languageCode,
            ElementMetric::challengeType,
            ElementMetric::rankingDatetime)
    }

    companion object
    {
        // A new formatter on each call, because SimpleDateFormat keeps mutable state and is not
        // safe to share across threads. It uses the device's default time zone.
        fun createTimestamp(): String
        {
            // Fixed-width, zero-padded 14 digits with ASCII digits under Locale.US, so comparing
            // these strings as text matches comparing them in time.
            val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            return sdf.format( Date() )
        }

        /**
         * Creates a new metric with id 0 and the current time as its timestamp.
         * @param elementId Unique id of the element associated with this ranking.
         * @param languageCode Language of the element.
         * @param challengeType The type of challenge this ranking is based on.
         * @param rankingDuration Time taken to complete the challenge.
         * @param rankingChange How much this ranking has changed from the previous ranking.
         * @param ranking The computed ranking of this element compared to other elements.
         */
        fun create(
            elementId: String,
            languageCode: String,
            challengeType: ChallengeType,
            rankingDuration: Int,
            rankingChange: Float,
            ranking: Float
        ): ElementMetric
        {
            // Fresh metrics all get id 0 rather than null, so they tie on the first comparison
            // key.
            return ElementMetric(
                0,
                elementId, languageCode, challengeType,
                createTimestamp(), rankingDuration, rankingChange, ranking)
        }

        /**
         * Creates a metric from existing values.
         * @param elementMetricId The unique ID of this metric.
         * @param elementId Unique id of the element associated with this ranking.
         * @param languageCode Language of the element.
         * @param challengeType The type of challenge this ranking is based on.
         * @param rankingDatetime When was this ranking computed.
         * @param rankingDuration Time taken to complete the challenge.
         * @param rankingChange How much this ranking has changed from the previous ranking.
         * @param ranking The computed ranking of this element compared to other elements.
         */
        fun create(
            elementMetricId: Int,
            elementId: String,
            languageCode: String,
            challengeType: ChallengeType,
            rankingDatetime: String,
            rankingDuration: Int,
            rankingChange: Float,
            ranking: Float
        ): ElementMetric
        {
            return ElementMetric(elementMetricId, elementId, languageCode, challengeType, rankingDatetime, rankingDuration, rankingChange, ranking)
        }

        fun sortByOldestFirst( metricsList: MutableList<ElementMetric> )
        {
            if (metricsList.size > 1) {
                metricsList.sortBy { it.rankingDatetime }
            }
        }
    }

    /**
     * Creates a new metric with the same values, id 0 and a fresh timestamp.
     */
    fun createCopy(): ElementMetric
    {
        // The copy gets id 0 and the current second. If it is made in the same second as the
        // original, both produce an equal key.
        return ElementMetric.create(
            elementId, languageCode, challengeType,
            rankingDuration, rankingChange, ranking)
    }

    fun createKey(): ElementMetricKey
    {
        // The key leaves out elementMetricId. Two metrics match when element, language, challenge
        // key and timestamp are equal.
        return ElementMetricKey(
            elementId, languageCode, challengeType.naturalKey, rankingDatetime)
    }
}
