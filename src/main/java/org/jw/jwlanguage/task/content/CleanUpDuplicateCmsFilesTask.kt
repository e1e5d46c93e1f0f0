package org.jw.jwlanguage.task.content

import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import timber.log.Timber

/**
 * Removes duplicate file records, rows of one purpose that share a remote URL. Of each group the
 * installed row with the highest id stays (or the highest id when none is installed); the other
 * rows are deleted. Files on disk are left alone, since the kept row names the same file.
 */
class CleanUpDuplicateCmsFilesTask : ContentTask<Boolean> {

    override fun getTimeoutInSeconds(): Int = 5 * 60

    override fun requiresInternet(): Boolean = false

    override fun call(): Boolean {
        val surplus = mutableListOf<CmsFile>()
        for (filePurpose in FilePurpose.values()) {
            RepositoryFactory.cmsFileRepository.getDuplicateCmsFilesByPurpose(filePurpose)
                .groupBy { it.remoteUrl }
                .values
                .forEach { group ->
                    val keep = group.filter { it.fileStatus == FileStatus.INSTALLED }.maxByOrNull { it.cmsFileId }
                        ?: group.maxByOrNull { it.cmsFileId }
                    surplus.addAll(group.filter { it !== keep })
                }
        }
        if (surplus.isNotEmpty()) {
            Timber.i("Deleting ${surplus.size} duplicate file records")
            PublicationDaoFactory.getCmsFileDAO(null, true).deleteCmsFiles(surplus)
        }
        return true
    }
}
