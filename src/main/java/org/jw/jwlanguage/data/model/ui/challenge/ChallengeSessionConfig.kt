/*
 * Holds the settings for one challenge session: the content, a cap on challenges and an hourglass
 * value. Configs can be sorted field by field and sent between Android components as a Parcel,
 * whose layout writeToParcel fixes and CREATOR reads back in the same order.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.os.Parcel
import android.os.Parcelable

data class ChallengeSessionConfig(val challengeContent: ChallengeContent,
                                  val maxNbrChallenges: Int,
                                  val hourglass: Int)
    : Comparable<ChallengeSessionConfig>, Parcelable {

    override fun compareTo(other: ChallengeSessionConfig): Int {
        // Orders by challengeContent first, then maxNbrChallenges, then hourglass, so with equal
        // content a config with 6 sorts before one with 10.
        return compareValuesBy(
                this, other,
                { it.challengeContent },
                { it.maxNbrChallenges },
                { it.hourglass }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * @note When more fields are added to this model, modify both createFromParcel and writeToParcel
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        challengeContent.writeToParcel(out, flags)
        out.writeInt(maxNbrChallenges)
        out.writeInt(hourglass)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeSessionConfig> {
            // Kotlin evaluates these arguments left to right, so the content is read first, then
            // maxNbrChallenges, then hourglass, matching the write order.
            override fun createFromParcel(parcel: Parcel): ChallengeSessionConfig {
                return ChallengeSessionConfig(
                    ChallengeContent.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ChallengeSessionConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

}
