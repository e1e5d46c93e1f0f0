/*
 * DeckItem is a parcelable list entry whose uniqueId also encodes its kind: -2 marks a title row,
 * -1 a create row, and any positive value a real deck. The companion factories set those IDs, and
 * CREATOR rebuilds an item from a parcel in the order writeToParcel wrote it.
 */
package org.jw.jwlanguage.data.model.user

import android.os.Parcel
import android.os.Parcelable

data class DeckItem(
    val uniqueId: Int,
    val itemName: String
) : Comparable<DeckItem>, Parcelable {

    override fun compareTo(other: DeckItem): Int {
        // Ordering by uniqueId alone puts the title item before the create item and both before
        // deck items.
        return this.uniqueId.compareTo(other.uniqueId)
    }

    val isTitleItem: Boolean
        get() = uniqueId == -2

    val isCreateItem: Boolean
        get() = uniqueId == -1

    /**
     * An ID of 0 or any other negative value matches none of the three kinds.
     */
    val isDeckItem: Boolean
        get() = uniqueId > 0

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeckItem) return false
        return uniqueId == other.uniqueId && itemName == other.itemName
    }

    override fun hashCode(): Int {
        return 31 * uniqueId + itemName.hashCode()
    }

    override fun toString(): String {
        return "DeckItem(uniqueId=$uniqueId, itemName=$itemName)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads the int and then the string, so this write order must not change.
        out.writeInt(uniqueId)
        out.writeString(itemName)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeckItem> {
            override fun createFromParcel(parcel: Parcel): DeckItem {
                return DeckItem(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DeckItem?> {
                return arrayOfNulls(size)
            }
        }

        fun newTitleItem(itemName: String): DeckItem {
            return DeckItem(-2, itemName)
        }

        fun newCreateItem(itemName: String): DeckItem {
            return DeckItem(-1, itemName)
        }

        fun newDeckItem(uniqueId: Int, itemName: String): DeckItem {
            return DeckItem(uniqueId, itemName)
        }
    }

}
