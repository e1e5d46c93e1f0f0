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

fun DeleteCmsFilesWorker.Companion.startCmsFileDeletion(cmsFileIds: Collection<Int>) {
    val request = OneTimeWorkRequestBuilder<DeleteCmsFilesWorker>()
        .setInputData(workDataOf("cmsFileIds" to cmsFileIds.toIntArray()))
        .build()
    workerServiceKey.value.enqueue(request)
}

fun DownloadUninstalledLogosPicturesSceneImagesWorker.Companion.startImageDownloads() {
    val request = OneTimeWorkRequestBuilder<DownloadUninstalledLogosPicturesSceneImagesWorker>()
        .setInputData(workDataOf("timeoutSeconds" to TIMEOUT.inWholeSeconds))
        .build()
    KoinJavaComponent.get<WorkManager>(WorkManager::class.java).enqueue(request)
}
