/*
 * Pairs one element with its display flags, sorts items by the element's order, and writes itself
 * to and rebuilds itself from a Parcel. writeToParcel writes a presence marker, then the nested
 * element, then five flags as 0/1 ints, then the logo width. createFromParcel must read them in
 * exactly that order. The picture view and its layout params are not written, so a restored item
 * has them null.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.ImageView
import org.jw.jwlanguage.data.model.ui.ElementWrapper

/**
 * Data Class wrapping an [ElementPairView] together with its display state.
 * Implementation of [ElementWrapper].
 *
 */
data class ElementViewItem(
    val elementPairView: ElementPairView? = null,
    var isInSelectionMode: Boolean = false,
    var isSelected: Boolean = false,
    var isUsedInCollections: Boolean = false,
    var isRomanizedTextVisible: Boolean = false,
    var isConnected: Boolean = false,
    var headerLogoWidth: Int = 0
    ) : Comparable<ElementViewItem>, ElementWrapper, Parcelable {

    var pictureView: ImageView? = null
    var pictureViewLayoutParams: ViewGroup.LayoutParams? = null

    override val element: ElementPairView?
        get() = elementPairView

    override fun compareTo(other: ElementViewItem): Int {
        // compareValues puts null first, so items with no element pair or no order sort before
        // ordered ones.
        return compareValues(elementPairView?.elementOrder, other.elementPairView?.elementOrder)
    }

    fun toggleIsSelected() {
        isSelected = !isSelected
    }

    /**
     * Gives false when there is no element pair or no element type.
     */
    fun isFlashcard() = elementPairView?.elementType?.isFlashcard ?: false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The leading 1 or 0 tells the reader whether nested element data follows, so a null pair
        // takes a single int.
        when (elementPairView) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                elementPairView.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isInSelectionMode) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isUsedInCollections) 1 else 0)
        parcel.writeInt(if (isRomanizedTextVisible) 1 else 0)
        parcel.writeInt(if (isConnected) 1 else 0)
        parcel.writeInt(headerLogoWidth)
    }


    companion object CREATOR : Parcelable.Creator<ElementViewItem> {
        override fun createFromParcel(parcel: Parcel): ElementViewItem {
            // Named arguments are evaluated in the order written, which matches the write order,
            // so moving one would shift every later field.
            return ElementViewItem(
                elementPairView = if (parcel.readInt() == 0) null else ElementPairView.CREATOR.createFromParcel(parcel),
                isInSelectionMode = parcel.readInt() != 0,
                isSelected = parcel.readInt() != 0,
                isUsedInCollections = parcel.readInt() != 0,
                isRomanizedTextVisible = parcel.readInt() != 0,
                isConnected = parcel.readInt() != 0,
                headerLogoWidth = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ElementViewItem?> {
            return arrayOfNulls(size)
        }
    }
}
