/*
 * Holds one element's ranking metric in a serializable shape and converts it to and from the
 * relational ElementMetric. The challenge type travels as its natural key string and is resolved
 * back to a ChallengeType on the way in. Instances sort by element, language, challenge type and
 * then ranked datetime.
 */
package org.jw.jwlanguage.data.json.user.model

import kotlinx.serialization.Serializable
import org.jw.jwlanguage.data.model.publication.ElementMetric
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType

@Serializable
data class ElementMetricJson(
    val elementId: String = "",
    val languageCode: String = "",
    val challengeType: String = "",

    // Additional properties
    val ranked: String = "",              // ranked datetime
    val duration: Int = 0,                // ranked duration
    val change: Float = 0f,               // ranking change
    val ranking: Float = 0f,               // ranking

) : Comparable<ElementMetricJson>{

    companion object{

        /**
         * A null input yields null rather than a default object; otherwise every field is copied
         * across, with the challenge type reduced to its natural key.
         */
        fun fromRelationalModelToJsonModel(relationalModel: ElementMetric?) : ElementMetricJson?{
            var jsonModel: ElementMetricJson? = null

            // create json model
            relationalModel?.let{
                jsonModel = ElementMetricJson(
                    elementId = relationalModel.elementId,
                    languageCode = relationalModel.languageCode,
                    challengeType = relationalModel.challengeType.naturalKey,

                    ranked = relationalModel.rankingDatetime,
                    duration = relationalModel.rankingDuration,
                    change = relationalModel.rankingChange,
                    ranking = relationalModel.ranking
                )
            }

            return jsonModel
        }
    }

    /**
     * The first differing field decides; all four are strings, so ranked orders by text, not by
     * parsed time.
     */
    override fun compareTo(other: ElementMetricJson): Int {
        return compareValuesBy(this, other,
            { it.elementId },
            { it.languageCode },
            { it.challengeType },
            { it.ranked }
        )
    }

    fun fromJsonModelToRelationalModel(): ElementMetric {
        // An unknown key, including the empty default, fails the whole conversion.
        val type = ChallengeType.valueOfNaturalKey(challengeType)
            ?: throw RuntimeException("No ChallengeType exists for natural key: $challengeType")

        return ElementMetric.create(
            0,
            elementId,
            languageCode,
            type,
            ranked,
            duration,
            change,
            ranking
        )
    }
}
