/*
 * Describes a selectable video resolution that sorts by height and passes through an Android
 * Parcel; cmsFileId -1 marks a label-only title item.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

data class VideoResolutionItem(
    val cmsFileId: Int,
    val fileId: String,
    val height: Int,
    val label: String
) : Comparable<VideoResolutionItem>, Parcelable {

    override fun compareTo(other: VideoResolutionItem): Int {
        return height.compareTo(other.height)
    }

    val isTitleItem: Boolean get() = cmsFileId == -1

    /**
     * createFromParcel reads the fields back in this same order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cmsFileId)
        parcel.writeString(fileId)
        parcel.writeInt(height)
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoResolutionItem> {
            override fun createFromParcel(parcel: Parcel) = VideoResolutionItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<VideoResolutionItem>(size)
        }

        /**
         * Title items use -1 for height too, so they sort below any item with a non-negative
         * height.
         */
        fun createTitleItem(label: String) = VideoResolutionItem(-1, "", -1, label)
    }
}
