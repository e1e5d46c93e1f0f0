package org.jw.jwlanguage.data.cache

/**
 * Entry point for the shared in-memory caches.
 */
interface CacheManager {

    val pendingFileUpdateCache: PendingFileUpdateCache
}
