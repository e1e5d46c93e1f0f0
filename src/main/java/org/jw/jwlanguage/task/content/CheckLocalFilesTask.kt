/*
 * Checks that every given CmsFile is both INSTALLED and present in production, and stops at the
 * first file that fails either test. An empty list passes, and any exception gives false.
 */
package org.jw.jwlanguage.task.content

import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.FileSystemUtil

import timber.log.Timber

/**
 * Verifies the consistency between [CmsFile] records and actual local file media.
 * Returns `true` if every file is installed and in production.
 */
internal class CheckLocalFilesTask private constructor(private val cmsFiles: List<CmsFile>) :
    ContentTask<Boolean> {
    /**
     * The timeout scales with the list; for example, 5 files give 10 seconds.
     */
    override fun getTimeoutInSeconds(): Int {
        return cmsFiles.size * 2
    }

    override fun call(): Boolean {
        try {
            if (cmsFiles.isEmpty()) {
                return true
            }

            for (cmsFile: CmsFile in cmsFiles) {
                // The in-memory status is checked first, and only when it is not INSTALLED is the
                // repository asked about the file by its cmsFileId.
                var installed: Boolean = (FileStatus.INSTALLED == cmsFile.fileStatus)

                if (!installed) {
                    installed = RepositoryFactory.cmsFileRepository.hasFileStatus(
                        cmsFile.cmsFileId,
                        FileStatus.INSTALLED
                    )
                }

                if (!installed) {
                    return false
                }

                val onProduction = FileSystemUtil.isCmsFileInProd(cmsFile)
                if (!onProduction) {
                    // The file is not yet in production, so it can't be considered complete.
                    return false
                }
            }

            return true
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    override fun requiresInternet(): Boolean {
        return false
    }

    /**
     * The single-file overload wraps its argument in a one-element list, so both overloads share
     * the same checks.
     */
    companion object {
        fun create(cmsFile: CmsFile): CheckLocalFilesTask {
            return CheckLocalFilesTask(listOf(cmsFile))
        }

        fun create(cmsFiles: List<CmsFile>): CheckLocalFilesTask {
            return CheckLocalFilesTask(cmsFiles)
        }
    }
}
