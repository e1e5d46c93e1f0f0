/*
 * Tracks analytics for one challenge run: fixed sizes taken from its ChallengeType, plus mutable
 * elapsed time, viewed/completed flags and right/wrong response counters that processResponse
 * updates. The object can pass through a Parcel: writeToParcel and CREATOR must keep the same
 * field order, and booleans travel as ints. Instances sort by challenge type, then by the size
 * fields, then by duration.
 */
package org.jw.jwlanguage.analytics.model

import android.os.Parcel
import android.os.Parcelable

import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType

data class ChallengeAnalytics(val challengeType: ChallengeType,
                              val nbrQuestions: Int,
                              val nbrAnswers: Int,
                              var duration: Long,
                              var viewed: Boolean,
                              var completed: Boolean,
                              var nbrCorrectResponses: Int,
                              var nbrIncorrectResponses: Int,
                              var correct: Boolean): Comparable<ChallengeAnalytics>, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeAnalytics> = object : Parcelable.Creator<ChallengeAnalytics> {
            override fun createFromParcel(parcel: Parcel): ChallengeAnalytics {
                // Reads fields in exactly the order writeToParcel writes them; any nonzero int
                // becomes true, and valueOf throws if the stored name matches no ChallengeType
                // constant.
                return ChallengeAnalytics(
                    ChallengeType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ChallengeAnalytics?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Sizes come from the type, so a type with 5 questions and 4 answers per question gives
     * nbrQuestions 5 and nbrAnswers 20; counters start at zero and flags at false.
     */
    constructor(theChallengeType: ChallengeType) : this(
        theChallengeType,
        theChallengeType.nbrQuestionsPerChallenge,
        theChallengeType.nbrQuestionsPerChallenge * theChallengeType.nbrAnswersPerQuestion,
        0L,
        false,
        false,
        0,
        0,
        false
    )

    /**
     * Response counters and flags are ignored here, so two runs that differ only in those compare
     * as 0 even though data-class equals treats them as unequal.
     */
    override fun compareTo(other: ChallengeAnalytics) =
        compareValuesBy(
            this, other,
            ChallengeAnalytics::challengeType,
            ChallengeAnalytics::nbrQuestions,
            ChallengeAnalytics::nbrAnswers,
            ChallengeAnalytics::duration
        )

    /**
     * Each call raises exactly one counter, while correct keeps only the latest response, not an
     * overall result.
     */
    fun processResponse(correctResponse: Boolean) {
        correct = correctResponse

        if (correct)
            nbrCorrectResponses++
        else
            nbrIncorrectResponses++
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this order or adding a field needs the same change in createFromParcel, or every
     * later value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(challengeType.name)
        parcel.writeInt(nbrQuestions)
        parcel.writeInt(nbrAnswers)
        parcel.writeLong(duration)
        parcel.writeInt(if (viewed) 1 else 0)
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeInt(nbrCorrectResponses)
        parcel.writeInt(nbrIncorrectResponses)
        parcel.writeInt(if (correct) 1 else 0)

    }
}
