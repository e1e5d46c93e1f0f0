package org.jw.jwlanguage.data.cache

/**
 * Entry point for the shared in-memory caches.
 */
interface CacheManager {

    val pendingFileUpdateCache: PendingFileUpdateCache

    /**
     * The caches in data/cache/impl read this on every get and load straight from the source while it is false.
     */
    val isCachingEnabled: Boolean
}
