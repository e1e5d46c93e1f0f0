/*
 * Holds one answer option of a challenge, made from an ElementPairView, with its correctness, its
 * display type and some mutable UI state: on-screen order, response state and whether it is
 * selected. It can be sorted, compared for equality and passed through an Android Parcel. Equality
 * and hashing cover all seven properties, including the mutable ones.
 */
package org.jw.jwlanguage.data.model.ui.challenge

import android.os.Parcel
import android.os.Parcelable
import kotlin.comparisons.compareValuesBy
import org.jw.jwlanguage.data.model.publication.ElementPairView

data class ChallengeAnswer(val elementPairView: ElementPairView,
                      val sortOrder: Int,
                      val correct: Boolean,
                      val elementDisplayType: ChallengeElementDisplayType,
                      var uiOrder: Int = -1,
                      var responseState: ChallengeItemResponseState,
                      var selected : Boolean) : Comparable<ChallengeAnswer>, Parcelable {

    /**
     * Sorting uses sortOrder first, then elementPairView, uiOrder, responseState and selected,
     * each only breaking ties left by the one before. Enums order by declaration and false sorts
     * before true. The correct flag and elementDisplayType are not compared, so two answers that
     * differ only in those compare as 0 while equals returns false.
     */
    override fun compareTo(other: ChallengeAnswer): Int  = compareValuesBy(this, other, { it.sortOrder }, { it.elementPairView}, { it.uiOrder }, {it.responseState}, {it.selected})

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ChallengeAnswer> = object: Parcelable.Creator<ChallengeAnswer> {
            // Reads the fields in exactly the order writeToParcel writes them. Booleans come back
            // as any non-zero int meaning true. A null enum name throws at the !!, and an unknown
            // name makes valueOf throw.
            override fun createFromParcel(source: Parcel): ChallengeAnswer  {
                return ChallengeAnswer(
                        ElementPairView.CREATOR.createFromParcel(source),
                        source.readInt(),
                        source.readInt() != 0,
                        ChallengeElementDisplayType.valueOf(source.readString()!!),
                        source.readInt(),
                        ChallengeItemResponseState.valueOf(source.readString()!!),
                        source.readInt() != 0)
                }

            override fun newArray(size: Int): Array<ChallengeAnswer?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String  = "Answer=${elementPairView.primaryTextContent} | isCorrectAnswer=${correct} | response=$responseState"

    override fun describeContents(): Int  = 0

    /**
     * Mutable uiOrder, responseState and selected take part here and in hashCode, so changing them
     * changes equality and hash.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is ChallengeAnswer) return false

        if(elementPairView != other.elementPairView) return false

        if(sortOrder != other.sortOrder) return false

        if(correct != other.correct) return false

        if(elementDisplayType != other.elementDisplayType) return false

        if(uiOrder != other.uiOrder) return false

        if(responseState != other.responseState) return false

        if(selected != other.selected) return false

        return true
    }

    /**
     * Folds the same fields that equals checks, each step multiplying by 31. For example, with
     * elementPairView hashing to 1 and sortOrder 2, result is 31*1+2 = 33 before correct is added.
     */
    override fun hashCode(): Int {
        var result = elementPairView.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + (if (correct) 1 else 0)
        result = 31 * result + elementDisplayType.hashCode()
        result = 31 * result + uiOrder
        result = 31 * result + responseState.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    /**
     * Booleans are written as 1 or 0, and enums by name, so reordering enum constants does not
     * affect parcels.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        elementPairView.writeToParcel(dest, flags)
        dest.writeInt(sortOrder)
        dest.writeInt(if(correct) 1 else 0)
        dest.writeString(elementDisplayType.name)
        dest.writeInt(uiOrder)
        dest.writeString(responseState.name)
        dest.writeInt(if(selected) 1 else 0 )
    }
}
