/*
 * Holds one document paired across a primary and a target language, with each side's install
 * status and file size, for listing and for passing between Android components. Instances sort by
 * document order, merge the two side statuses into one, check themselves against the current
 * language pair, and move through a Parcel field by field. The write order in writeToParcel must
 * match the read order in CREATOR exactly.
 */
package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable

import org.jw.jwlanguage.data.model.ui.LanguageState

data class DocumentPairView(
    val categoryId: String? = null,
    val documentId: String? = null,
    val documentOrder: Int = -1,
    val documentName: String? = null,
    val primaryLanguageCode: String? = null,
    var primaryFileStatus: FileStatus = FileStatus.AVAILABLE,
    val primaryFileSize: Int = 0,
    val targetLanguageCode: String? = null,
    val targetDocumentName: String? = null,
    var targetFileStatus: FileStatus = FileStatus.AVAILABLE,
    val targetFileSize: Int = 0,
    val logoFileId: String? = null,
    val pictureBook: Boolean = false,
    var transientId: Long = 0
) : Comparable<DocumentPairView>, Parcelable {

    /**
     * Summed once at construction; both sizes are val, so it stays consistent, e.g. 100 + 250
     * gives 350.
     */
    val size = primaryFileSize + targetFileSize

    /**
     * Only documentOrder counts, so two different documents with the same order compare as 0 even
     * though equals says they differ.
     */
    override fun compareTo(other: DocumentPairView): Int {
        return compareValues(documentOrder, other.documentOrder)
    }

    fun getStatus(): FileStatus {
        // Both sides INSTALLED gives INSTALLED; either side AVAILABLE gives AVAILABLE; otherwise
        // the side whose FileStatus constant is declared earlier wins. Since both statuses are
        // var, the result follows later updates.
        return when {
            primaryFileStatus == FileStatus.INSTALLED &&
                targetFileStatus == FileStatus.INSTALLED -> FileStatus.INSTALLED

            primaryFileStatus == FileStatus.AVAILABLE ||
                targetFileStatus == FileStatus.AVAILABLE -> FileStatus.AVAILABLE

            // E.g. primary ordinal 3 and target ordinal 1 return the target; equal statuses fall
            // through to primary.
            primaryFileStatus != targetFileStatus &&
                primaryFileStatus.ordinal >= targetFileStatus.ordinal -> targetFileStatus

            else -> primaryFileStatus
        }
    }

    /**
     * A null code returns false without asking LanguageState.
     */
    fun matchesCurrentLanguagePair(): Boolean =
        primaryLanguageCode != null &&
            targetLanguageCode != null &&
            LanguageState.hasPrimaryAndTargetLanguage(
                primaryLanguageCode,
                targetLanguageCode
            )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(categoryId)
            writeString(documentId)
            writeInt(documentOrder)
            writeString(documentName)
            writeString(primaryLanguageCode)
            // Written as the enum name; createFromParcel uses valueOf, which throws on a name it
            // does not know.
            writeString(primaryFileStatus.name)
            writeInt(primaryFileSize)
            writeString(targetLanguageCode)
            writeString(targetDocumentName)
            writeString(targetFileStatus.name)
            writeInt(targetFileSize)
            writeString(logoFileId)
            // Stored as 1 or 0; any nonzero int reads back as true.
            writeInt(if (pictureBook) 1 else 0)
            writeLong(transientId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentPairView> = object : Parcelable.Creator<DocumentPairView> {
            override fun createFromParcel(parcel: Parcel): DocumentPairView {
                return DocumentPairView(
                    categoryId = parcel.readString(),
                    documentId = parcel.readString(),
                    documentOrder = parcel.readInt(),
                    documentName = parcel.readString(),
                    primaryLanguageCode = parcel.readString(),
                    primaryFileStatus = FileStatus.valueOf(parcel.readString()!!),
                    primaryFileSize = parcel.readInt(),
                    targetLanguageCode = parcel.readString(),
                    targetDocumentName = parcel.readString(),
                    targetFileStatus = FileStatus.valueOf(parcel.readString()!!),
                    targetFileSize = parcel.readInt(),
                    logoFileId = parcel.readString(),
                    pictureBook = parcel.readInt() != 0,
                    transientId = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DocumentPairView?> {
                return arrayOfNulls(size)
            }
        }
    }
}
