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
