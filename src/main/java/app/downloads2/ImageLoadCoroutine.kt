package app.downloads2

import android.net.Uri
import app.cms.install.CmsFilesInstalledCheck
import app.content2.LessonElement
import app.content3.ContentRepository4
import app.downloads.LocalizedStringDictionary
import app.util.TextAndSizeUtils
import callbacks.ElementCallback
import cmsutil.CmsFileUtils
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
        // An explicit picturePath always wins; the file store is consulted only when it is null.
        var path = picturePath
        if (path == null) {
            val cmsUri = lessonElement.cmsFileId
            // A blank CMS file id skips the lookup and leaves path null.
            if (!cmsUri.isBlank()) {
                val repo = StringBase.fileStoreLazy.value as ContentRepository4
                // If the store has no file for this id, path stays null rather than failing.
                path = (repo.getFileByCmsId(cmsUri).file as File?)?.let { Uri.fromFile(it) }
            }
        }

        // Throws NullPointerException when the element has no resource; no StringBase is built
        // then.
        val resource = lessonElement.resource!!
        val rawPrimaryNote: String = lessonElement.primaryNote
        // Blank notes become null, so StringBase never receives an empty or whitespace-only note.
        val primaryNote = if (rawPrimaryNote.isBlank()) null else rawPrimaryNote
        val rawSecondaryNote: String = lessonElement.secondaryNote
        val secondaryNote = if (rawSecondaryNote.isBlank()) null else rawSecondaryNote
        val rawTertiaryNote: String = lessonElement.tertiaryNote
        val tertiaryNote = if (rawTertiaryNote.isBlank()) null else rawTertiaryNote
        val text = lessonElement.text
        val subtitle = lessonElement.subtitle
        val caption = lessonElement.caption
        val type = lessonElement.type

        // skipInstalledCheck makes the element count as installed without touching the file store.
        val audioFilesInstalled = if (skipInstalledCheck) {
            true
        } else {
            val fileStore = lessonElement.fileStore.value as ContentRepository4
            val audioInfo = fileStore.findFileInfo(lessonElement.fileInfoId)
            // An element with no file info counts as not installed.
            if (audioInfo == null) {
                false
            } else {
                val files = CmsFileUtils.collectFiles(audioInfo)
                CmsFilesInstalledCheck(files).call() as Boolean
            }
        }
        val size = TextAndSizeUtils.parseSize(lessonElement.sizeText)
        val secondarySize = TextAndSizeUtils.parseSize(lessonElement.secondarySizeText)
        return StringBase(
            language, path, resource, text, subtitle, caption,
            primaryNote, secondaryNote, tertiaryNote, showHint, type,
            isRtl, mergedLayout, audioFilesInstalled, mergedContent, false, false,
            size, secondarySize, callback,
        )
    }
