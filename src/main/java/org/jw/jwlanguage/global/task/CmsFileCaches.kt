package org.jw.jwlanguage.global.task

import app.content3.ArchiveFileStore
import app.content3.ContentRepository4
import kotlinx.coroutines.flow.first

/**
 * Drops the CMS file repository's cached Document and Scene file maps, so the next read queries
 * the CmsFile rows again and sees the files just downloaded.
 */
internal fun resetCmsFileCaches(store: ArchiveFileStore) {
    (store as? ContentRepository4)?.let {
        it.documentFiles = emptyMap<String, Any>()
        it.sceneFiles = emptyMap<String, Any>()
    }
}

/**
 * The store that records when content was installed or updated (ElementMetricStore, bound in
 * Koin as DatabaseHelperB); the install workers record each finished scene, document or video.
 */
internal fun contentUpdateRecorder(): app.audio2.ElementMetricStore =
    org.koin.java.KoinJavaComponent.get<app.audio2.DatabaseHelperB>(app.audio2.DatabaseHelperB::class.java) as app.audio2.ElementMetricStore

/**
 * Enqueues one [workerClass] request per content key (input: the serialized key and the timeout
 * in seconds; tags: [tag] and "[tag]-Blocking-<id>-<time>"), all at once, and waits up to
 * [timeout] for every one to finish. Returns whether each request succeeded, or null when the
 * wait timed out or no key could be serialized.
 */
internal suspend fun installBlocking(
    workerClass: Class<out androidx.work.ListenableWorker>,
    tag: String,
    keys: Set<org.jw.jwlanguage.data.model.ContentKey>,
    timeout: kotlin.time.Duration,
): List<Boolean>? {
    val requests = keys.mapNotNull { key ->
        val serialized = try {
            org.jw.mobile.android.core.jsonSerializerStrict.encodeToString(org.jw.jwlanguage.data.model.ContentKey.serializer(), key)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            null
        }
        // A key that does not serialize is dropped; the others still run.
        if (serialized.isNullOrBlank()) return@mapNotNull null
        androidx.work.OneTimeWorkRequest.Builder(workerClass)
            .addTag(tag)
            .addTag("$tag-Blocking-${key.contentId}-${java.time.Instant.now()}")
            .setInputData(
                androidx.work.workDataOf(
                    "contentKeySerialized" to serialized,
                    "timeoutSeconds" to timeout.inWholeSeconds,
                )
            )
            .build()
    }
    if (requests.isEmpty()) return null
    val workManager = org.koin.java.KoinJavaComponent.get<androidx.work.WorkManager>(androidx.work.WorkManager::class.java)
    workManager.beginWith(requests).enqueue()
    val query = androidx.work.WorkQuery.fromIds(requests.map { it.id })
    val finished = kotlinx.coroutines.withTimeoutOrNull(timeout) {
        workManager.getWorkInfosFlow(query).first { infos -> infos.size == requests.size && infos.all { it.state.isFinished } }
    } ?: return null
    return finished.map { it.state == androidx.work.WorkInfo.State.SUCCEEDED }
}

/** The purposes of the logo and icon files the cards and lists show. */
private val LOGO_PURPOSES = listOf(
    org.jw.jwlanguage.data.model.publication.FilePurpose.CATEGORY_LOGO,
    org.jw.jwlanguage.data.model.publication.FilePurpose.CATEGORY_ICON,
    org.jw.jwlanguage.data.model.publication.FilePurpose.DOCUMENT_LOGO,
    org.jw.jwlanguage.data.model.publication.FilePurpose.SCENE_LOGO,
    org.jw.jwlanguage.data.model.publication.FilePurpose.VIDEO_LOGO,
    org.jw.jwlanguage.data.model.publication.FilePurpose.WEB_LINK_ICON,
)

/**
 * The logo and icon CmsFiles that are not installed yet and can be downloaded (a positive CMS
 * file id and a file id).
 */
internal fun uninstalledLogoFiles(): List<app.content2.FileInfo> {
    val dao = app.database.wrapDatabase(null, true)
    return LOGO_PURPOSES
        .flatMap { dao.queryList(app.data.lesson.CmsFileDao.DEFAULT_QUERY, arrayOf(it.naturalKey)) }
        .filter { !it.isInstalled() && it.cmsFileId > 0 && !it.fileId.isNullOrBlank() }
}
