/*
 * Ties a sentence id to a language code, with an optional localized name and an optional CrudType.
 * Items sort by name alone, and parcel writing and reading follow one fixed field order.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable
import kotlin.comparisons.compareValues

data class SentenceLanguage(
        val sentenceId: String,
        val languageCode: String,
        val sentenceName: String?,
        val crudType: CrudType? = null,
) : Comparable<SentenceLanguage>, Parcelable {

    /**
     * Only the name is compared, and a null name sorts before any non-null name; two items with
     * different ids but the same name compare as 0 even though data-class equality tells them
     * apart.
     */
    override fun compareTo(other: SentenceLanguage): Int =
            compareValues(sentenceName, other.sentenceName)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sentenceId)
        parcel.writeString(languageCode)
        parcel.writeString(sentenceName)
        // A marker int of 0 or 1 tells the reader whether an enum name string follows.
        if (crudType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(crudType.name)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SentenceLanguage> {
        /**
         * Fields are read in write order; CrudType.valueOf throws if the stored name matches no
         * constant.
         */
        override fun createFromParcel(parcel: Parcel): SentenceLanguage = SentenceLanguage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else CrudType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<SentenceLanguage?> = arrayOfNulls(size)
    }
}
