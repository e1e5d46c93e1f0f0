/*
 * Represents one flashcard in a deck, built from an ElementPairView by the createFor factories and
 * passed through a Parcel between Android components. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order. Cards sort by deck, then by list position, with
 * the normal side before its inverse.
 */
package org.jw.jwlanguage.data.model.user

import android.os.Parcel
import android.os.Parcelable
import kotlin.comparisons.compareValuesBy
import org.jw.jwlanguage.data.model.publication.ElementPairView

/**
 * Ids and sort orders default to -1 when not supplied, which the shorter createFor overload relies
 * on.
 */
data class Card(
    val cardID: Int = -1,
    val deckID: Int = -1,
    var sortOrderList: Int = -1,
    var sortOrderShuffle: Int = -1,
    val inverse: Boolean = false,

    val elementId: String? = null,
    val primaryLanguageCode: String? = null,
    val targetLanguageCode: String? = null,
    val elementPairView: ElementPairView? = null,
) : Comparable<Card>, Parcelable {

    /**
     * Shows the card's primary text from its element pair, or the <No Element> placeholder when
     * the pair is null; deckID and elementId are left out.
     */
    override fun toString() = listOf<String>(
        "cardID=$cardID",
        "sortOrderList=$sortOrderList",
        "sortOrderShuffle=$sortOrderShuffle",
        "text=${elementPairView?.primaryTextContent ?: "<No Element>"}",
        "inverse=${if (inverse) "Y" else "N"}",
    ).joinToString()

    /**
     * Keeps every other field, including cardID and both sort orders, so a card and its inverse
     * share a list position and differ only in the flag.
     */
    fun copyAsInverse(): Card = copy(inverse = true)

    /**
     * Later selectors only break ties. For example, within the same deck and sortOrderList,
     * inverse=false sorts before true, and elementPairView is compared only after that.
     */
    override fun compareTo(other: Card) = compareValuesBy(
        this, other,
        Card::deckID,
        Card::sortOrderList,
        Card::inverse,
        Card::elementPairView,
    )

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            // Reads the fields in exactly the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = Card(
                cardID = parcel.readInt(),
                deckID = parcel.readInt(),
                sortOrderList = parcel.readInt(),
                sortOrderShuffle = parcel.readInt(),
                inverse = parcel.readInt() != 0,
                elementId = parcel.readString(),
                primaryLanguageCode = parcel.readString(),
                targetLanguageCode = parcel.readString(),
                elementPairView = if (parcel.readInt() == 0) null else ElementPairView.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<Card>(size)
        }

        // Leaves cardID and both sort orders at -1 and inverse at false, and copies the element id
        // and language codes out of the pair.
        fun createFor(deckId: Int, elementPairView: ElementPairView) = Card(
            deckID = deckId,
            elementId = elementPairView.elementId,
            primaryLanguageCode = elementPairView.primaryLanguageCode,
            targetLanguageCode = elementPairView.targetLanguageCode,
            elementPairView = elementPairView,
        )

        fun createFor(
            deckId: Int,
            elementPairView: ElementPairView,
            sortOrderList: Int,
            sortOrderShuffle: Int,
            inverse: Boolean
        ) = Card(
            deckID = deckId,
            sortOrderList = sortOrderList,
            sortOrderShuffle = sortOrderShuffle,
            inverse = inverse,
            elementId = elementPairView.elementId,
            primaryLanguageCode = elementPairView.primaryLanguageCode,
            targetLanguageCode = elementPairView.targetLanguageCode,
            elementPairView = elementPairView,
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cardID)
        out.writeInt(deckID)
        out.writeInt(sortOrderList)
        out.writeInt(sortOrderShuffle)
        out.writeInt(if (inverse) 1 else 0)
        out.writeString(elementId)
        out.writeString(primaryLanguageCode)
        out.writeString(targetLanguageCode)
        // Writes a presence flag first, 1 followed by the pair or a lone 0 for null, which
        // createFromParcel checks before reading the pair.
        elementPairView?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
    }
}
