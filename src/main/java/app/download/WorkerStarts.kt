package app.download

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import org.jw.jwlanguage.global.task.DeleteCmsFilesWorker
import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker
import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker
import org.koin.java.KoinJavaComponent

// The install phases start the CMS file and image workers through these, with the input keys
// each worker reads.

fun DownloadCmsFilesWorker.Companion.startCmsFileDownloads(cmsFileIds: Collection<Int>, refreshAfterDownload: Boolean) {
    val request = OneTimeWorkRequestBuilder<DownloadCmsFilesWorker>()
        .setInputData(workDataOf("cmsFileIds" to cmsFileIds.toIntArray(), "refreshAfterDownload" to refreshAfterDownload))
        .build()
    workManager.value.enqueue(request)
}

// Chunked, with a timeout of 30 seconds per file (DeleteCmsFilesHelper).
fun DeleteCmsFilesWorker.Companion.startCmsFileDeletion(cmsFileIds: Collection<Int>) =
    DeleteCmsFilesHelper.deleteCmsFiles(DeleteCmsFilesHelper(), cmsFileIds.toSet())

fun DownloadUninstalledLogosPicturesSceneImagesWorker.Companion.startImageDownloads() {
    val request = OneTimeWorkRequestBuilder<DownloadUninstalledLogosPicturesSceneImagesWorker>()
        .setInputData(workDataOf("timeoutSeconds" to TIMEOUT.inWholeSeconds))
        .build()
    KoinJavaComponent.get<WorkManager>(WorkManager::class.java).enqueue(request)
}
