package org.jw.jwlanguage.task.content

import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.CmsFile
import timber.log.Timber

/**
 * Deletes the specified CmsFiles and updates the database accordingly.
 */
class DeleteCmsFilesControllerTask private constructor(
    private val cmsFiles: List<CmsFile>
) : ContentTask<Boolean> {

    companion object {

        /**
         * Primary factory method.
         */
        fun create(cmsFiles: List<CmsFile>): DeleteCmsFilesControllerTask {
            return DeleteCmsFilesControllerTask(cmsFiles)
        }
    }

    override fun call(): Boolean {
        var success = true

        try {
            for (cmsFile in cmsFiles) {
                // The database row is removed only after the file is gone from disk; a failed
                // delete keeps the row and makes the result false.
                if (cmsFile.deleteFromProd()) {
                    PublicationDaoFactory.getCmsFileDAO(null, true).deleteCmsFiles(listOf(cmsFile))
                } else {
                    Timber.e(RuntimeException("Could not delete file from file system: $cmsFile"))
                    success = false
                }
            }
        } catch (e: Exception) {
            // An exception ends the loop, so later files are not attempted, and the result is
            // false.
            Timber.e(e)
            success = false
        }

        return success
    }

    override fun requiresInternet(): Boolean {
        return false
    }

    override fun getTimeoutInSeconds(): Int {
        // Allows 60 s per file.
        return cmsFiles.size * 60
    }
}
