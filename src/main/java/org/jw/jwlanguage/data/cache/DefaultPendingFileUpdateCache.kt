/*
 * Holds pending file updates in memory under three indexes at once: grouped by file id, grouped by
 * CRUD type, and a flat set of those still needing a download, plus replacements keyed by their
 * new file id. add writes an update into each index that applies and evict removes it from all of
 * them, so the indexes stay in step only while changes go through these methods. The download
 * queries look an update up by file id, then match it on remote URL. All collections keep
 * insertion order and have no synchronization.
 */
package org.jw.jwlanguage.data.cache

import java.math.BigDecimal

import org.jw.jwlanguage.data.model.PendingFileReplacement
import org.jw.jwlanguage.data.model.PendingFileUpdate
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.util.AppUtils

import timber.log.Timber

class DefaultPendingFileUpdateCache : PendingFileUpdateCache {

    override val pendingFileUpdatesByFileId: MutableMap<String, MutableSet<PendingFileUpdate>> = LinkedHashMap()

    override val pendingFileUpdatesByCrudType: MutableMap<CrudType, MutableSet<PendingFileUpdate>> = LinkedHashMap()

    override val pendingFileReplacementsByNewFileId: MutableMap<String, PendingFileReplacement> = LinkedHashMap()

    override val requiredDownloads: MutableSet<PendingFileUpdate> = LinkedHashSet()

    /**
     * True while any index holds a key or member; evict leaves emptied per-key sets in place, so
     * this stays true until clear.
     */
    override val isPopulated: Boolean
        get() = !pendingFileUpdatesByFileId.isEmpty() ||
                !pendingFileUpdatesByCrudType.isEmpty() ||
                !pendingFileReplacementsByNewFileId.isEmpty() ||
                !requiredDownloads.isEmpty()


    override val requiredFileDownloadSizeMBs: BigDecimal
        get() {
            var downloadSizeEstimateMbs = BigDecimal(0)
            // Adds up the size of each required update in MBs, taking its file from the update's
            // first destructured component; an empty set yields zero.
            for ((cmsFile) in requiredDownloads) {
                downloadSizeEstimateMbs = downloadSizeEstimateMbs.add(AppUtils.convertBytesToMBs(cmsFile.fileSize))
            }
            return downloadSizeEstimateMbs
        }

    /**
     * An update lacking a file id or CRUD type is logged and dropped before any index is touched,
     * so it never lands in only some of them.
     */
    override fun add(pendingFileUpdate: PendingFileUpdate) {
        val fileId = pendingFileUpdate.cmsFile.fileId
        if (fileId == null) {
            Timber.e(RuntimeException("FileId is null for CmsFile: ${pendingFileUpdate.cmsFile}"))
            return
        }
        val crudType = pendingFileUpdate.cmsFile.crudType
        if (crudType == null) {
            Timber.e(RuntimeException("CrudType is null for CmsFile: ${pendingFileUpdate.cmsFile}"))
            return
        }
        var pendingUpdates = pendingFileUpdatesByFileId[fileId]
        if (pendingUpdates == null) {
            pendingUpdates = LinkedHashSet()
            pendingFileUpdatesByFileId[fileId] = pendingUpdates
        }
        pendingUpdates.add(pendingFileUpdate)
        var pendingCrudUpdates = pendingFileUpdatesByCrudType[crudType]
        if (pendingCrudUpdates == null) {
            pendingCrudUpdates = LinkedHashSet()
            pendingFileUpdatesByCrudType[crudType] = pendingCrudUpdates
        }
        pendingCrudUpdates.add(pendingFileUpdate)
        // Only updates flagged at add time join requiredDownloads; updateFileRequiredForDownload
        // can move them in or out later.
        if (pendingFileUpdate.downloadRequired) {
            requiredDownloads.add(pendingFileUpdate)
        }
    }

    /**
     * A second replacement with the same new file id overwrites the first.
     */
    override fun add(pendingFileReplacement: PendingFileReplacement) {
        pendingFileReplacementsByNewFileId[pendingFileReplacement.newFileId] = pendingFileReplacement
    }

    override fun evict(pendingFileUpdate: PendingFileUpdate) {
        val fileId = pendingFileUpdate.cmsFile.fileId
        if (fileId == null) {
            return
        }
        pendingFileUpdatesByFileId[fileId]?.remove(pendingFileUpdate)
        // Checks every CRUD bucket rather than reading the update's own crud type.
        for (crudType in CrudType.values()) {
            pendingFileUpdatesByCrudType[crudType]?.remove(pendingFileUpdate)
        }
        requiredDownloads.remove(pendingFileUpdate)
    }

    override fun evict(pendingFileReplacement: PendingFileReplacement) {
        pendingFileReplacementsByNewFileId.remove(pendingFileReplacement.newFileId)
    }

    override fun clear() {
        pendingFileUpdatesByFileId.clear()
        pendingFileUpdatesByCrudType.clear()
        pendingFileReplacementsByNewFileId.clear()
        requiredDownloads.clear()
    }

    /**
     * Does nothing for a null or blank file id, or when no stored update for that id shares the
     * file's remote URL; otherwise it keeps requiredDownloads and the update's own flag in
     * agreement.
     */
    override fun updateFileRequiredForDownload(cmsFile: CmsFile, downloadRequired: Boolean) {
        val fileId = cmsFile.fileId
        if (fileId == null || fileId.isBlank()) {
            return
        }
        val filePendingUpdates = pendingFileUpdatesByFileId[fileId]
        // Among the updates for this file id, pick the one pointing at the same remote URL
        val pendingUpdate = filePendingUpdates?.firstOrNull { cmsFile.hasSameRemoteUrl(it.cmsFile) }
        if (pendingUpdate != null) {
            if (downloadRequired) {
                requiredDownloads.add(pendingUpdate)
            } else {
                requiredDownloads.remove(pendingUpdate)
            }
            pendingUpdate.downloadRequired = downloadRequired
        }
    }

    override fun isFileRequiredForDownload(cmsFile: CmsFile): Boolean {
        if (pendingFileUpdatesByFileId.isEmpty() || requiredDownloads.isEmpty()) {
            return false
        }
        val fileId = cmsFile.fileId
        if (fileId == null || fileId.isBlank()) {
            return false
        }
        val filePendingUpdates = pendingFileUpdatesByFileId[fileId]
        val result = filePendingUpdates?.firstOrNull { cmsFile.hasSameRemoteUrl(it.cmsFile) }
        // An update that matches by URL still counts only while it is in requiredDownloads.
        return result != null && requiredDownloads.contains(result)
    }

    override val allRemoteUrlsForCmsFilesRequiredForDownload: Set<String>
        get() {
            if (pendingFileUpdatesByFileId.isEmpty() || requiredDownloads.isEmpty()) {
                return emptySet()
            }
            val remoteUrls = LinkedHashSet<String>()
            for (filePendingUpdates in pendingFileUpdatesByFileId.values) {
                // Keeps only updates present in requiredDownloads and drops null URLs; duplicate
                // URLs collapse in the set.
                remoteUrls.addAll(filePendingUpdates.filter { requiredDownloads.contains(it) }.mapNotNull {
                    it.cmsFile.remoteUrl
                })
            }
            return remoteUrls.toSet()
        }
}
