/*
 * Carries a sequence name and its card counts between Android components as a Parcelable;
 * cardsPlayed defaults to 0 when not given. Fields are written and read back in one fixed order.
 */
package org.jw.jwlanguage.analytics.model

import android.os.Parcel
import android.os.Parcelable

data class GaldaRaAnalyticsModel(
    val sequence: String,
    val totalCards: Int,
    val lessonCards: Int,
    val cardsPlayed: Int = 0
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GaldaRaAnalyticsModel> = object : Parcelable.Creator<GaldaRaAnalyticsModel> {
            override fun createFromParcel(parcel: Parcel): GaldaRaAnalyticsModel {
                // Reads in the same order writeToParcel writes; the non-null assertion throws if
                // no string was stored.
                return GaldaRaAnalyticsModel(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<GaldaRaAnalyticsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must stay in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sequence)
        parcel.writeInt(totalCards)
        parcel.writeInt(lessonCards)
        parcel.writeInt(cardsPlayed)    }
}
