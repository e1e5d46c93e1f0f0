/*
 * Wraps a set of CMS file ids in one WorkManager request for DownloadCmsFilesWorker, with the ids
 * as an int array under "cmsFileIds", and enqueues it on the WorkManager that
 * DownloadCmsFilesWorker.workManager resolves.
 */
package org.jw.jwlanguage.data.manager.impl

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import org.jw.jwlanguage.data.manager.DownloadManager
import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker

/**
 * Hands the files to WorkManager's DownloadCmsFilesWorker, which downloads and installs them.
 */
object DefaultDownloadManager : DownloadManager {

    override fun downloadCmsFiles(cmsFileIds: Set<Int>) {
        // An empty set enqueues nothing.
        if (cmsFileIds.isEmpty()) return
        val request = OneTimeWorkRequestBuilder<DownloadCmsFilesWorker>()
            .setInputData(workDataOf("cmsFileIds" to cmsFileIds.toIntArray()))
            .build()
        DownloadCmsFilesWorker.workManager.value.enqueue(request)
    }
}
