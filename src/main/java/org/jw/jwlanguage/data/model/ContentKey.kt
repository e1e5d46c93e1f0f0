/*
 * Identifies one piece of downloadable content by id, content type and a primary/target language
 * pair, plus an optional video file id. The companion factories check their inputs and return null
 * when a required value is missing, filling a null primary code from LanguageRepository for scenes
 * and videos. Keys travel both by kotlinx serialization and by Parcel, and the Parcel writer and
 * CREATOR must keep the same field order. The isXAvailable flags depend only on contentType.
 */
package org.jw.jwlanguage.data.model

import android.os.Parcel
import android.os.Parcelable
import app.downloads.ContentType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.content3.LanguageRepository
import org.koin.java.KoinJavaComponent

@Serializable
class ContentKey(
    val contentId: String,
    val contentType: ContentType,
    val primaryLanguageCode: String,
    val targetLanguageCode: String,
    val videoCmsFileId: Int? = null
) : Parcelable {
    /** The content id under the name the Java callers read. */
    @Transient @JvmField
    val id: String = contentId
    @Transient
    private val isAudioAvailable = lazy { contentType != ContentType.Video }
    @Transient
    private val isVideoAvailable = lazy { contentType == ContentType.Video }
    @Transient
    private val isSceneAvailable = lazy { contentType == ContentType.Scene }
    @Transient
    private val isPhraseAvailable = lazy { contentType == ContentType.PhraseDocument }
    @Transient
    private val isPictureAvailable = lazy { contentType == ContentType.PictureDocument }
    @Transient
    private val isDocumentAvailable = lazy {
        contentType == ContentType.PhraseDocument || contentType == ContentType.PictureDocument
    }

    /**
     * Leaves out videoCmsFileId, so keys that differ only there print alike, e.g. "42|Video|E|S",
     * yet are not equal.
     */
    override fun toString(): String {
        return arrayOf(
            contentId,
            contentType.name,
            primaryLanguageCode,
            targetLanguageCode
        ).joinToString(separator = "|")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentKey) return false

        if (contentId != other.contentId) return false
        if (contentType != other.contentType) return false
        if (primaryLanguageCode != other.primaryLanguageCode) return false
        if (targetLanguageCode != other.targetLanguageCode) return false
        // The video id takes part in equality, so a key with id 7 differs from the same key with
        // null.
        if (videoCmsFileId != other.videoCmsFileId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + primaryLanguageCode.hashCode()
        result = 31 * result + targetLanguageCode.hashCode()
        // A null video id adds 0, the same as id 0, and equals still tells them apart; the fields
        // hashed match those equals compares.
        result = 31 * result + (videoCmsFileId ?: 0)
        return result
    }

    fun isAudioAvailable() = isAudioAvailable.value

    fun isVideoAvailable() = isVideoAvailable.value

    fun isSceneAvailable() = isSceneAvailable.value

    fun isPhraseAvailable() = isPhraseAvailable.value

    fun isPictureAvailable() = isPictureAvailable.value

    fun isDocumentAvailable() = isDocumentAvailable.value

    /**
     * True for the types an uninstall takes off the device (documents, scenes, videos; see
     * UninstallContentJob), which ContentUninstaller reports as removed.
     */
    fun isRemovable(): Boolean = isDocumentAvailable() || isSceneAvailable() || isVideoAvailable()

    /**
     * True when the key's language pair is the one the app keeps cached, so after an uninstall
     * the content returns to its initial state, which ContentUninstaller reports as reset.
     */
    fun isResettable(): Boolean = isCached()

    /**
     * Resolves LanguageRepository through Koin on every call, so Koin must be started; true only
     * when the primary code passes isLanguageCode and the target code passes isRegionCode.
     */
    fun isCached(): Boolean {
        val appLanguageRepository = KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java)
        return appLanguageRepository.isLanguageCode(primaryLanguageCode) && appLanguageRepository.isRegionCode(targetLanguageCode)
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four strings, then the flag and the optional int, and createFromParcel reads in
     * exactly this order, so both must change together; the type goes by enum name, so a renamed
     * constant fails in valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(contentType.name)
        parcel.writeString(primaryLanguageCode)
        parcel.writeString(targetLanguageCode)
        // A presence flag precedes the optional video id
        if (videoCmsFileId == null) {
            // Null writes only 0; an id of 7 writes 1 and then 7.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoCmsFileId)
        }
    }

    companion object {
        /**
         * For General content
         */
        fun create(contentId: String?, contentType: ContentType?, primaryLanguageCode: String?, targetLanguageCode: String?): ContentKey? {
            // Null or blank id and codes, or a null contentType, give null.
            return if (contentId.isNullOrBlank() || contentType == null || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
                null
            } else {
                // The video id is always null here; only createVideo sets one.
                ContentKey(contentId, contentType, primaryLanguageCode, targetLanguageCode, null)
            }
        }

        /**
         * Only id and target code are required; a null primary code falls back to the repository's
         * languageCode, while a blank non-null one passes through unchanged.
         */
        fun createScene(contentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): ContentKey? {
            return if (contentId.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
                null
            } else ContentKey(
                contentId,
                ContentType.Scene,
                primaryLanguageCode ?: KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java).languageCode,
                targetLanguageCode,
                null)
        }

        /**
         * Same checks and primary-code fallback as createScene; the video id is kept even when
         * null.
         */
        fun createVideo(videoCmsFileId: Int?, contentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): ContentKey? {
            return if (contentId.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
                null
            } else ContentKey(
                contentId,
                ContentType.Video,
                primaryLanguageCode ?: KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java).languageCode,
                targetLanguageCode,
                videoCmsFileId)
        }

        /**
         * All three strings are required, and isPictureDocument picks PictureDocument over
         * PhraseDocument.
         */
        fun createDocument(contentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, isPictureDocument: Boolean): ContentKey? {
            return if (contentId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
                null
            } else ContentKey(contentId, if (isPictureDocument) ContentType.PictureDocument else ContentType.PhraseDocument, primaryLanguageCode, targetLanguageCode, null)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ContentKey> = object : Parcelable.Creator<ContentKey> {
            override fun createFromParcel(parcel: Parcel): ContentKey {
                // Each readString()!! throws if that slot held null; the flag read decides whether
                // a second int is read, mirroring writeToParcel.
                return ContentKey(
                    parcel.readString()!!,
                    ContentType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ContentKey?> = arrayOfNulls(size)
        }
    }
}
