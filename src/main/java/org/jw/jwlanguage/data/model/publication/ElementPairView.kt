package org.jw.jwlanguage.data.model.publication

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.ConcurrentSkipListSet
import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioFileStatus
import org.jw.jwlanguage.task.content.CheckLocalFilesTask
import org.jw.jwlanguage.task.content.CheckRemoteFilesTask

/**
 * compareTo orders by elementOrder, then elementId, documentId and the two language codes, with
 * nulls first. It ignores text, audio, picture and inverse, so two views that differ only in those
 * fields compare as equal even though equals() treats them as different.
 */
data class ElementPairView(
    val categoryId: String? = null,
    override val documentId: String? = null,
    val documentOrder: Int = -1,
    val documentName: String? = null,
    override val elementId: String? = null,
    val elementOrder: Int = -1,
    val elementType: ElementType = ElementType.Unknown,
    override val primaryLanguageCode: String? = null,
    val primaryTextContent: String = "",
    val secondaryTextContent: String = "",
    val primaryAudioFileCmsFileId: Int = 0,
    override val primaryAudioFileId: String? = null,
    val primaryAudioFileSize: Int = 0,
    override val primaryAudioFileRemoteUrl: String? = null,
    override val primaryAudioFileLocalUrl: String? = null,
    override var primaryAudioFileStatus: String? = null,
    val primaryAudioFileDownloadId: Int = -1,
    override val targetLanguageCode: String? = null,
    val targetTextContent: String = "",
    val romanizedTextContent: String = "",
    val targetAuxiliaryTextContent: String = "",
    val romanizedAuxiliaryTextContent: String = "",
    val targetAudioFileCmsFileId: Int = 0,
    override val targetAudioFileId: String? = null,
    val targetAudioFileSize: Int = 0,
    override val targetAudioFileRemoteUrl: String? = null,
    override val targetAudioFileLocalUrl: String? = null,
    override var targetAudioFileStatus: String? = null,
    val targetAudioFileDownloadId: Int = -1,
    val pictureFileCmsFileId: Int = 0,
    val pictureFileId: String  = "",
    val pictureFileRemoteUrl: String  = "",
    val pictureFileLocalUrl: String  = "",
    val pictureFileStatus: FileStatus = FileStatus.UNKNOWN,
    val pictureFileSize: Int = 0,
    val inverse: Boolean = false
) : Comparable<ElementPairView>, AudioFile, Parcelable {

    // Only flashcard element types can be used in challenges.
    val isEligibleForChallenges: Boolean get() = elementType.isFlashcard

    /**
     * Indicates whether the AudioFile instance represents a picture.
     * @return True if this is an instance of a picture file, false otherwise.
     */
    override val isPicture: Boolean get() = ElementType.Picture == elementType

    /**
     * Checks if the picture file associated with this ElementPairView is installed.
     * The stored picture file status is checked first; if it is not INSTALLED,
     * the CMS file repository is asked for the file status.
     *
     * @return True if the picture file is installed, false otherwise.
     */
    val isPictureInstalled: Boolean get() {
        // A stored INSTALLED status is accepted as is. The repository is only asked when the
        // stored status says otherwise.
        var isInstalled = FileStatus.INSTALLED == pictureFileStatus
        if (!isInstalled) {
            isInstalled =
                RepositoryFactory.cmsFileRepository.hasFileStatus(pictureFileCmsFileId, FileStatus.INSTALLED)
        }

        return isInstalled
    }

    /**
     * Retrieves the install status of an audio file based on its type and a timeout in seconds.
     * This function checks the local status and, if the device is connected, the remote status.
     *
     * @param primaryFile True to check the primary audio file, false to check the target audio file.
     * @param timeoutInSeconds Time limit for the remote check.
     * @return The AudioFileStatus - INSTALLED, STREAMABLE, or MISSING.
     */
    override fun getAudioFileStatus(primaryFile: Boolean, timeoutInSeconds: Int): AudioFileStatus {
        // With no CMS file record, the result is MISSING and no local or network check is made.
        val cacheFile =
            RepositoryFactory.cmsFileRepository.getCmsFile(if (primaryFile) primaryAudioFileCmsFileId else targetAudioFileCmsFileId)
                ?: return AudioFileStatus.MISSING
        // The local check runs first, so an installed file never costs a network round trip.
        if (CheckLocalFilesTask.create(cacheFile).call()) {
            return AudioFileStatus.INSTALLED
        }
        // When offline, the remote check is skipped and the result is MISSING. timeoutInSeconds
        // only bounds the remote check.
        val isOnline = App.networkInfo.isConnected
        if (isOnline) {
            if (CheckRemoteFilesTask.create(cacheFile, timeoutInSeconds).call()) {
                return AudioFileStatus.STREAMABLE
            }
        }
        return AudioFileStatus.MISSING
    }

    /**
     * Indicates whether an audio file is installed on the device or not.
     * @return True if the audio file is installed locally, false otherwise.
     */
    override fun isAudioInstalled(primaryFile: Boolean): Boolean {
        val cmsFile =
            RepositoryFactory.cmsFileRepository.getCmsFile(if (primaryFile) primaryAudioFileCmsFileId else targetAudioFileCmsFileId)
                ?: return false
        return CheckLocalFilesTask.create(cmsFile).call()
    }

    /**
     * Checks if both the primary and target audio files are installed on the device.
     * @return True if both primary and target audio files are installed locally, false otherwise.
     */
    override fun isPrimaryAndTargetAudioInstalled(): Boolean {
        val primaryCmsFile = RepositoryFactory.cmsFileRepository.getCmsFile(primaryAudioFileCmsFileId) ?: return false
        val targetCmsFile = RepositoryFactory.cmsFileRepository.getCmsFile(targetAudioFileCmsFileId) ?: return false
        // Both files go to a single check, which reports installed only when the pair is present.
        // A missing record for either file returns false first.
        return CheckLocalFilesTask.create(listOf(primaryCmsFile, targetCmsFile)).call()
    }

    /**
     * Creates a copy of the current ElementPairView instance with the inverse property set to true or false
     * as specified.
     *
     * @param inverse The inverse value of the copy.
     * @return A new instance of ElementPairView with the specified inverse property.
     */
    fun copyAsInverse(inverse: Boolean): ElementPairView {
        // All other fields are copied unchanged, including the current values of the mutable audio
        // status fields.
        return copy(inverse = inverse)
    }

    /**
     * Creates a copy of the current ElementPairView instance for the purpose of document logos.
     * This method sets the element type to DocumentLogo and adjusts language codes and element IDs accordingly.
     *
     * @param primaryLanguageCode The language code for the primary language of the document logo.
     * @param targetLanguageCode The language code for the target language of the document logo.
     * @return A new instance of ElementPairView suitable for a document logo.
     */
    fun copyForDocumentLogo(
        primaryLanguageCode: String?,
        targetLanguageCode: String?
    ): ElementPairView {
        // The logo view reuses documentId as its elementId. Its elementOrder of -1 makes it sort
        // ahead of elements whose order is 0 or more. Text, audio and picture fields fall back to
        // their defaults.
        return ElementPairView(
            categoryId = categoryId,
            documentId = documentId,
            documentOrder = documentOrder,
            documentName = documentName,
            elementId = documentId,
            elementOrder = -1,
            elementType = ElementType.DocumentLogo,
            primaryLanguageCode = primaryLanguageCode,
            targetLanguageCode = targetLanguageCode
        )
    }

    /**
     * Compares this ElementPairView instance with another based on elementOrder, elementId, documentId,
     * primaryLanguageCode, and targetLanguageCode.
     * @param other The ElementPairView instance to compare against.
     * @return Negative if this instance is less than 'other', positive if greater, and zero if equal.
     */
    override fun compareTo(other: ElementPairView): Int = compareValuesBy(this, other,
        { it.elementOrder },
        { it.elementId },
        { it.documentId },
        { it.primaryLanguageCode },
        { it.targetLanguageCode })

    // Only text and identifying fields are listed. Audio and picture details are left out.
    override fun toString() = listOf(
        "primaryTextContent=$primaryTextContent",
        "elementOrder=$elementOrder",
        "elementId=$elementId",
        "elementType=$elementType",
        "documentId=$documentId",
        "primaryLanguageCode=$primaryLanguageCode",
        "targetLanguageCode=$targetLanguageCode"
    ).joinToString()

    /**
     * Creates a clipboard-friendly payload based on the content of the ElementPairView.
     * This function compiles a string payload containing the primary text content,
     * target text content, and, if visible, the romanized text content.
     *
     * @param romanizationSettingIsVisible An optional Boolean flag indicating whether romanized text should be included.
     * @return A String representing the clipboard payload.
     */
    fun createClipboardPayload(romanizationSettingIsVisible: Boolean? = null): String  {
        // Non-flashcard elements give an empty string, which the list version then drops with its
        // isNotBlank filter.
        if(!elementType.isFlashcard) {
            return ""
        }

        val sb = StringBuilder()
        sb.append(primaryTextContent)
        sb.append("\n")
        sb.append(targetTextContent)

        // Blank romanized text is never appended, even when romanization is set to visible.
        if (romanizedTextContent.isNotBlank()) {
            // Only an explicit true skips the settings lookup. Both null and false fall back to
            // the stored setting.
            if (romanizationSettingIsVisible == true || RepositoryFactory.appSettingRepository.isRomanizationVisible) {
                sb.append("\n")
                sb.append(romanizedTextContent)
            }
        }

        return sb.toString()
    }

    /**
     * Describes the content of this ElementPairView instance in its current state.
     *
     * @return A bit mask indicating the set of special object types marshalled by this ElementPairView instance.
     */
    override fun describeContents() = 0

    /**
     * Writes the data of this ElementPairView object to a Parcel object for storage/transfer.
     * @param parcel The Parcel to write to.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel fields are read back positionally in createFromParcel, which passes them to the
        // constructor in declaration order. Writes, reads and constructor parameters must stay in
        // the same order, or every later field is read into the wrong slot.
        with(parcel) {
            writeString(categoryId)
            writeString(documentId)
            writeInt(documentOrder)
            writeString(documentName)
            writeString(elementId)
            writeInt(elementOrder)
            // The enum is stored by name and restored with ElementType.valueOf, so renaming a
            // constant breaks reading parcels written under the old name.
            writeString(elementType.name)
            writeString(primaryLanguageCode)
            // The non-null String fields are read back with !!, which relies on them always being
            // written as non-null values.
            writeString(primaryTextContent)
            writeString(secondaryTextContent)
            writeInt(primaryAudioFileCmsFileId)
            writeString(primaryAudioFileId)
            writeInt(primaryAudioFileSize)
            writeString(primaryAudioFileRemoteUrl)
            writeString(primaryAudioFileLocalUrl)
            writeString(primaryAudioFileStatus)
            writeInt(primaryAudioFileDownloadId)
            writeString(targetLanguageCode)
            writeString(targetTextContent)
            writeString(romanizedTextContent)
            writeString(targetAuxiliaryTextContent)
            writeString(romanizedAuxiliaryTextContent)
            writeInt(targetAudioFileCmsFileId)
            writeString(targetAudioFileId)
            writeInt(targetAudioFileSize)
            writeString(targetAudioFileRemoteUrl)
            writeString(targetAudioFileLocalUrl)
            writeString(targetAudioFileStatus)
            writeInt(targetAudioFileDownloadId)
            writeInt(pictureFileCmsFileId)
            writeString(pictureFileId)
            writeString(pictureFileRemoteUrl)
            writeString(pictureFileLocalUrl)
            // Restored with FileStatus.valueOf, so the same name-stability rule applies as for
            // elementType.
            writeString(pictureFileStatus.name)
            writeInt(pictureFileSize)
            // Parcel has no boolean write here, so inverse goes out as 1 or 0 and is read back as
            // readInt() != 0.
            writeInt(if (inverse) 1 else 0)
        }
    }

    companion object {

        /**
         * Maps a collection of ElementPairView objects to a set of element IDs.
         * This function extracts the 'elementId' property from each ElementPairView object
         * in the provided collection and adds it to a ConcurrentSkipListSet.
         *
         * @param elementPairViews A collection of ElementPairView instances.
         * @return A set of unique element IDs extracted from the ElementPairView objects.
         */
        fun mapToElementIds(elementPairViews: Collection<ElementPairView>): Set<String?> {
            // ConcurrentSkipListSet rejects null elements, so every elementId must be non-null
            // here. Duplicate IDs collapse into one entry, and the set iterates in ascending
            // string order.
            val set = ConcurrentSkipListSet<String?>()
            elementPairViews.forEach {
                set.add(it.elementId)
            }
            return set
        }

        /**
         * Creates a clipboard-friendly payload from a list of ElementPairView objects.
         * This function compiles a string that can be used for pasting content into clipboard-friendly formats.
         * The payload is constructed from a collection of primary text, target text, and optionally romanized text
         * from each item in the list.
         *
         * @param elementPairViews The list of ElementPairView objects to be included in the clipboard payload.
         * @return A String representing the clipboard payload.
         */
        fun createClipboardPayload(elementPairViews: List<ElementPairView>?): String {
            // A null or empty list gives an empty string without reading settings.
            return if (elementPairViews?.any() == true) {
                // The setting is read once for the whole list, and that result is passed to every
                // item.
                val isRomanizationVisible = RepositoryFactory.appSettingRepository.isRomanizationVisible
                elementPairViews.map { it.createClipboardPayload(isRomanizationVisible) }
                    .filter { it.isNotBlank() }
                    .run {
                        // Item payloads are separated by a blank line. For example, "a\nb" and
                        // "c\nd" become "a\nb\n\nc\nd". A single payload is returned as is, and
                        // none gives "".
                        if (count() > 1) {
                            return StringUtils.join(this, "\n\n")
                        } else {
                            if (this.any()) {
                                return this.first()
                            } else {
                                ""
                            }
                        }
                    }
            } else {
                ""
            }
        }

        /**
         * Implementation of the Parcelable.Creator interface for the ElementPairView class.
         * This creator generates instances of ElementPairView from a Parcel, and provides
         * a method to create arrays of ElementPairView.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ElementPairView> = object : Parcelable.Creator<ElementPairView> {
            /**
             * Creates a new instance of the ElementPairView class from the provided Parcel.
             * @param parcel The Parcel from which the object should be read.
             * @return An instance of ElementPairView created from the Parcel.
             */
            override fun createFromParcel(parcel: Parcel): ElementPairView =
                ElementPairView(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    ElementType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    FileStatus.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readInt() != 0)

            /**
             * Creates an array of ElementPairView instances.
             * @param size The size of the array to create.
             * @return An array of ElementPairView instances.
             */
            override fun newArray(size: Int): Array<ElementPairView?> = arrayOfNulls(size)
        }
    }
}
