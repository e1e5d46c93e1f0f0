/*
 * Gathers everything one lesson element row needs into a single ElementItem: a picture Uri, the
 * element's texts, audio install state and file sizes, plus the caller's display flags and
 * callback. The top-level suspend function does the work, and ImageLoadCoroutine only stores the
 * same arguments and forwards them when invoked as a suspend lambda on a CoroutineScope. Both the
 * picture lookup and the install check go through the ContentRepository4 held lazily by the
 * element's chapterService.
 */
package app.downloads2

import android.net.Uri
import app.cms.install.CmsFilesInstalledCheck
import app.content2.LessonElement
import app.content3.ContentRepository4
import app.downloads.LocalizedStringDictionary
import app.util.TextAndSizeUtils
import app.audio.AudioServiceState as ElementCallback
import app.downloads2.ElementItem as StringBase
import java.io.File

/**
 * Builds the [StringBase] for [lessonElement].
 *
 * Without a [picturePath] the picture file is looked up in the file store by the
 * element's CMS file id. Unless [skipInstalledCheck] is set, the element's files
 * are checked for being installed.
 */
    suspend fun imageLoadCoroutine(
        picturePath: Uri?,
        lessonElement: LessonElement,
        language: LocalizedStringDictionary,
        showHint: Boolean,
        isRtl: Boolean,
        mergedLayout: Boolean,
        skipInstalledCheck: Boolean,
        mergedContent: Boolean,
        callback: ElementCallback,
    ): StringBase {
        // A Uri from the caller is used as given; the repository is consulted only when it is null
        // and the element names a non-blank picture file id.
        var path = picturePath
        if (path == null) {
            val cmsUri = lessonElement.pictureFileId
            if (!cmsUri.isBlank()) {
                val repo = (lessonElement.chapterService as Lazy<*>).value as ContentRepository4
                // A file id with no stored file gives a null Uri, so the item is built without a
                // picture.
                path = (repo.getFileByCmsId(cmsUri).value as File?)?.let { Uri.fromFile(it) }
            }
        }

        // elementId must be set, because a null id throws NullPointerException here.
        val resource = lessonElement.elementId!!
        val rawPrimaryNote: String = lessonElement.romanizedTextContent.orEmpty()
        // Blank notes become null, so "" and "  " are passed on the same as an absent note, while
        // the three main texts below are passed through unchanged.
        val primaryNote = if (rawPrimaryNote.isBlank()) null else rawPrimaryNote
        val rawSecondaryNote: String = lessonElement.targetAuxiliaryTextContent.orEmpty()
        val secondaryNote = if (rawSecondaryNote.isBlank()) null else rawSecondaryNote
        val rawTertiaryNote: String = lessonElement.romanizedAuxiliaryTextContent.orEmpty()
        val tertiaryNote = if (rawTertiaryNote.isBlank()) null else rawTertiaryNote
        val text = lessonElement.primaryTextContent
        val subtitle = lessonElement.secondaryTextContent
        val caption = lessonElement.targetTextContent
        val type = lessonElement.elementType

        val audioFilesInstalled = if (skipInstalledCheck) {
            true
        } else {
            val fileStore = (lessonElement.chapterService as Lazy<*>).value as ContentRepository4
            val audioInfo = fileStore.findItemById(lessonElement.targetTextOrder)
            // An element whose targetTextOrder finds no item counts as not installed, and the
            // install check is not run.
            if (audioInfo == null) {
                false
            } else {
                val files = listOf(audioInfo)
                CmsFilesInstalledCheck(files).call() as Boolean
            }
        }
        // Both sizes are widened to Long and converted with toKilobytes before being stored in the
        // item.
        val size = TextAndSizeUtils.toKilobytes(lessonElement.audioFileSize.toLong())
        val secondarySize = TextAndSizeUtils.toKilobytes(lessonElement.videoFileSize.toLong())
        // Arguments are positional, and the two false literals fill the slots between
        // mergedContent and size, so any change to the constructor's parameter order must be
        // matched here.
        return StringBase(
            language, path, resource, text, subtitle, caption,
            primaryNote, secondaryNote, tertiaryNote, showHint, type,
            isRtl, mergedLayout, audioFilesInstalled, mergedContent, false, false,
            size, secondarySize, callback,
        )
    }

/**
 * The element item of [lessonElement] as a coroutine body, for DocumentDownloadStarter: the
 * arguments of [imageLoadCoroutine] in its order.
 */
class ImageLoadCoroutine(
    private val picturePath: Uri?,
    private val lessonElement: LessonElement,
    private val language: LocalizedStringDictionary,
    private val showHint: Boolean,
    private val isRtl: Boolean,
    private val mergedLayout: Boolean,
    private val skipInstalledCheck: Boolean,
    private val mergedContent: Boolean,
    private val callback: ElementCallback,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> StringBase {
    /**
     * The scope is ignored, and the call just forwards the stored arguments in their declared
     * order.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): StringBase =
        imageLoadCoroutine(picturePath, lessonElement, language, showHint, isRtl, mergedLayout, skipInstalledCheck, mergedContent, callback)
}
