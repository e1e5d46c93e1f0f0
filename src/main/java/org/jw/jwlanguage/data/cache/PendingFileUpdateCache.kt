/*
 * Declares the contract for tracking pending file updates and replacements: lookups by file id, by
 * CRUD type and by new file id, the subset that must be downloaded with its total size in MBs and
 * remote URLs, and add, evict and clear to change them.
 */
package org.jw.jwlanguage.data.cache

import java.math.BigDecimal

import org.jw.jwlanguage.data.model.PendingFileReplacement
import org.jw.jwlanguage.data.model.PendingFileUpdate
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.CrudType

interface PendingFileUpdateCache {

    /**
     * The index maps are exposed as mutable, so callers can edit them without going through add or
     * evict.
     */
    val pendingFileUpdatesByFileId: MutableMap<String, MutableSet<PendingFileUpdate>>

    val pendingFileUpdatesByCrudType: MutableMap<CrudType, MutableSet<PendingFileUpdate>>

    val pendingFileReplacementsByNewFileId: MutableMap<String, PendingFileReplacement>

    val requiredDownloads: MutableSet<PendingFileUpdate>

    val isPopulated: Boolean

    val requiredFileDownloadSizeMBs: BigDecimal

    fun updateFileRequiredForDownload(cmsFile: CmsFile, downloadRequired: Boolean)

    fun isFileRequiredForDownload(cmsFile: CmsFile): Boolean

    val allRemoteUrlsForCmsFilesRequiredForDownload: Set<String>

    fun add(pendingFileUpdate: PendingFileUpdate)

    fun add(pendingFileReplacement: PendingFileReplacement)

    fun evict(pendingFileUpdate: PendingFileUpdate)

    fun evict(pendingFileReplacement: PendingFileReplacement)

    fun clear()
}
