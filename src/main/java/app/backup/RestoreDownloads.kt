package app.backup

import app.data.lesson.CmsFileDao
import app.download.DownloadCmsFilesHelper

/**
 * Queues the download of the CMS files with the given file ids (the audio and pictures of the
 * restored cards); ids with no CmsFile row are left out.
 */
internal fun downloadFiles(fileIds: Set<String?>) {
    val ids = fileIds.filterNotNull().filter { it.isNotBlank() }
    if (ids.isEmpty()) return
    val cmsFileIds = CmsFileDao(null, true, 0).findFiles(ids).map { it.cmsFileId }.toSet()
    DownloadCmsFilesHelper.downloadCmsFiles(DownloadCmsFilesHelper(), cmsFileIds, false)
}
