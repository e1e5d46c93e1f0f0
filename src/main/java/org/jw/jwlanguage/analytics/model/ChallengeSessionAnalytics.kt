package org.jw.jwlanguage.analytics.model

import android.os.Parcel
import android.os.Parcelable
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType
import org.jw.jwlanguage.util.AppUtils

/**
 * Analytics and summary information about a given challenge type.
 *
 * @property challengeType the challenge type
 * @property challengeAnalytics list of analytics, one item per challenge item
 */
data class ChallengeSessionAnalytics(
    val challengeType: ChallengeType,
    val challengeAnalytics: List<ChallengeAnalytics>
) : Comparable<ChallengeSessionAnalytics>, Parcelable {

    /**
     * The number of challenges the user successfully completed.
     */
    val nbrChallengesCompleted: Int = challengeAnalytics.count { it.completed }

    /**
     * The number of challenges the user viewed.
     */
    val nbrChallengesViewed: Int = challengeAnalytics.count { it.viewed }

    /**
     * The number of challenges available for the user to complete.
     */
    val nbrTotalChallenges: Int = challengeAnalytics.size

    /**
     * The length of time the user was viewing the challenges; each duration is summed as an Int.
     */
    val duration: Long = challengeAnalytics.sumOf { it.duration.toInt() }.toLong()

    /**
     * The number of challenges the user got correct entirely.
     */
    val nbrCorrectChallenges: Int = challengeAnalytics.count { it.correct }

    /**
     * The number of challenges the user got incorrect in some way.
     */
    val nbrIncorrectChallenges: Int = challengeAnalytics.count { !it.correct }

    /**
     * The number of responses the user got correct.
     */
    val nbrCorrectResponses: Int = challengeAnalytics.sumOf { it.nbrCorrectResponses }

    /**
     * The number of responses the user got wrong.
     */
    val nbrIncorrectResponses: Int = challengeAnalytics.sumOf { it.nbrIncorrectResponses }

    /**
     * Whether all challenges were completed for this challenge type.
     */
    fun wasCompleted(): Boolean {
        // Requiring at least one completed challenge keeps an empty list from counting as
        // completed, since 0 == 0 would otherwise be true.
        return nbrChallengesCompleted > 0 && nbrChallengesCompleted == nbrTotalChallenges
    }

    /**
     * The user's overall-score, as a percentage.
     */
    val overallScorePercentage: Int
        get() = AppUtils.calculatePercentage(nbrCorrectResponses, nbrIncorrectResponses + nbrCorrectResponses)

    /**
     * The user's overall-score, as a formatted percentage.
     */
    val overallScorePercentageFormatted: String
        get() = "${overallScorePercentage}%"

    /**
     * Get the string-key to represent the overall-score as a nice commendation message,
     * suitable for showing to the user.
     */
    val commendationMessage: AppStringKey
        get() = getCommendationStringKey(overallScorePercentage)

    /**
     * Orders by challenge type, then completed, viewed and total challenges, then duration.
     */
    override fun compareTo(other: ChallengeSessionAnalytics): Int {
        // Only these fields are compared, so two instances with different item lists can still
        // compare as equal.
        return compareValuesBy(this, other,
            ChallengeSessionAnalytics::challengeType,
            ChallengeSessionAnalytics::nbrChallengesCompleted,
            ChallengeSessionAnalytics::nbrChallengesViewed,
            ChallengeSessionAnalytics::nbrTotalChallenges,
            ChallengeSessionAnalytics::duration
        )
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order (type name, item count, then each item) must match the read order in
        // createFromParcel, or unparcelling will misread the stream.
        dest.writeString(challengeType.name)
        dest.writeInt(challengeAnalytics.size)
        challengeAnalytics.forEach { it.writeToParcel(dest, flags) }
    }

    /**
     * Helper function to get String key to represent the overall-score as a nice commendation message,
     * suitable for showing to the user.
     */
    private fun getCommendationStringKey(overallScorePercent: Int): AppStringKey {
        // Branches are checked in order, so 100 gets _10, 84 gets _30 and 50 gets _40. Anything
        // from 30 down, including zero or negative values, falls through to _60.
        return when {
            overallScorePercent > 99 -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_10
            overallScorePercent in 85..99 -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_20
            overallScorePercent in 67..84 -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_30
            overallScorePercent in 50..66 -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_40
            overallScorePercent in 31..49 -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_50
            else -> AppStringKey.CHALLENGE_SUMMARY_COMMENDATION_60
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeSessionAnalytics> = object : Parcelable.Creator<ChallengeSessionAnalytics> {
            override fun createFromParcel(source: Parcel): ChallengeSessionAnalytics {
                // The type is restored by its enum name, so renaming a constant makes valueOf
                // throw for parcels written under the old name. The size read first tells List how
                // many items to read back.
                return ChallengeSessionAnalytics(
                    challengeType = ChallengeType.valueOf(source.readString()!!),
                    challengeAnalytics = List(source.readInt()) { ChallengeAnalytics.CREATOR.createFromParcel(source) }
                )
            }

            override fun newArray(size: Int): Array<ChallengeSessionAnalytics?> {
                return arrayOfNulls(size)
            }
        }
    }
}
