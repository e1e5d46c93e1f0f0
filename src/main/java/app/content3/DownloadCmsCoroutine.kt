package app.content3

import app.content2.FileInfo
import app.task.downloadCmsFiles
import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker

suspend fun FlashcardRepository.downloadCmsCoroutine(pending: LinkedHashSet<FileInfo>) {
    // An empty set schedules no download, but pending work still runs.
    if (pending.isNotEmpty()) {
        DownloadCmsFilesWorker.downloadCmsFiles(pending.toSet(), true)
    }

    pendingWork()
}
