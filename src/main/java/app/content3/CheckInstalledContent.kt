package app.content3

import app.support.work.emptyDatabaseHandler
import org.jw.jwlanguage.data.model.ContentKey

class CheckInstalledContent(
    private val owner: ContentRepository3,
    private val contentKey: ContentKey
) {
    suspend fun invoke() {
        val row = emptyDatabaseHandler().findOne(contentKey.id, contentKey.primaryCode, contentKey.secondaryCode)
        val request = row?.let { owner.toDownloadRequest(it) }
        if (request != null) {
            owner.startDownload(request)
        }
    }
}
