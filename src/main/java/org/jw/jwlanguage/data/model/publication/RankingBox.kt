/*
 * Describes a numbered box with a score floor and ceiling that can test whether a score falls
 * inside it and can travel between Android components as a Parcelable.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

data class RankingBox(
    val boxNbr: Int,
    val floor: Float,
    val ceiling: Float
) : Comparable<RankingBox>, Parcelable {
    /**
     * Orders by box number first, using floor and then ceiling only to break ties.
     */
    override fun compareTo(other: RankingBox) = compareValuesBy(
        this,
        other,
        { it.boxNbr },
        { it.floor },
        { it.ceiling }
    )

    /**
     * A null score counts as 0. A box with floor equal to ceiling, such as 1 to 1, matches only 1.
     * Otherwise the range is half-open, so 0.5 to 0.75 holds 0.5 but not 0.75.
     */
    fun containsScore(score: Float?): Boolean {
        val requestedScore = score ?: 0f
        return if (floor == ceiling) {
            requestedScore == floor
        } else {
            // The ceiling is not actually included in the range.
            requestedScore >= floor && requestedScore < ceiling
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as an int, then two floats, and createFromParcel must read them in this
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(boxNbr)
        out.writeFloat(floor)
        out.writeFloat(ceiling)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankingBox> = object : Parcelable.Creator<RankingBox> {
            override fun createFromParcel(parcel: Parcel): RankingBox {
                // Arguments are evaluated left to right, so the first float read becomes floor and
                // the second becomes ceiling.
                return RankingBox(parcel.readInt(), parcel.readFloat(), parcel.readFloat())
            }

            override fun newArray(size: Int): Array<RankingBox?> {
                return arrayOfNulls(size)
            }
        }
    }
}
