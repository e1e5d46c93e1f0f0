/*
 * Holds a typed long value used as an animation token, ordered by type and then by value. It
 * passes between Android components as a Parcel by writing the type's name and then the value.
 */
package org.jw.jwlanguage.data.model.ui

import android.os.Parcel
import android.os.Parcelable

data class AnimationToken(
        val tokenType: AnimationTokenType,
        val tokenValue: Long) : Comparable<AnimationToken>, Parcelable {

    override fun compareTo(other: AnimationToken): Int {
        // Enum comparison uses declaration order, so tokens of the same type sort by ascending
        // tokenValue.
        return compareValuesBy(this, other, { it.tokenType }, { it.tokenValue })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tokenType.name)
        out.writeLong(tokenValue)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AnimationToken> = object : Parcelable.Creator<AnimationToken> {
            override fun createFromParcel(parcel: Parcel): AnimationToken {
                // Reads fields in the same order writeToParcel wrote them; a name that matches no
                // constant makes valueOf throw.
                return AnimationToken(
                        tokenType = AnimationTokenType.valueOf(parcel.readString()!!),
                        tokenValue = parcel.readLong())
            }

            override fun newArray(size: Int): Array<AnimationToken?> {
                return arrayOfNulls(size)
            }
        }
    }
}
