package org.jw.jwlanguage.global.task

import app.content3.ArchiveFileStore
import app.content3.ContentRepository4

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
