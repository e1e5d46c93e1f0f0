/*
 * Builds content tasks for a single CmsFile. The download task is a direct pass-through of its
 * arguments. The install task is chosen from the file's filePurpose, which decides both the task
 * class and which arguments it receives.
 */
package org.jw.jwlanguage.task.content

import android.os.Handler
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.OkHttpClient
import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.database.DatabaseTransactionStrategy
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FilePurpose

object ContentTaskFactory {

    fun createFileDownloadHttpTask(cmsFile: CmsFile, useStaging: Boolean, updateFileStatusInDatabase: Boolean, okHttpClient: OkHttpClient?, callback: Handler?): ContentTask<Boolean> {
        return FileDownloadHttpTask(
            cmsFile,
            useStaging,
            updateFileStatusInDatabase,
            okHttpClient,
            callback
        )
    }

    /**
     * [CmsFile.filePurpose] should be set before passing in a [CmsFile]
     */
    @ExperimentalSerializationApi
    fun createInstallTask(cmsFile: CmsFile, databaseTransactionStrategy: DatabaseTransactionStrategy, cacheManagerForContentUpdates: CacheManager?): ContentTask<Boolean>? =
        when (cmsFile.filePurpose) {
            // UNKNOWN produces no task, so callers of createInstallTask must handle a null result.
            FilePurpose.UNKNOWN -> null
            // Archive purposes ignore the cache manager, and so does the fallback branch for every
            // other purpose, which installs through InstallCmsFilesTask.
            FilePurpose.COMPLETE_ARCHIVE, FilePurpose.UPDATE_ARCHIVE -> InstallZipFilesTask.create(cmsFile, databaseTransactionStrategy)
            // Only the common and language content branches receive cacheManagerForContentUpdates,
            // each with a new one-element mutable list.
            FilePurpose.COMMON_CONTENT -> InstallCmsCommonContentTask(mutableListOf(cmsFile), databaseTransactionStrategy, cacheManagerForContentUpdates)
            FilePurpose.LANGUAGE_CONTENT -> InstallCmsLanguageContentTask(mutableListOf(cmsFile), databaseTransactionStrategy, cacheManagerForContentUpdates)
            else -> InstallCmsFilesTask.create(listOf(cmsFile))
        }
}
