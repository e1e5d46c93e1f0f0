package org.jw.jwlanguage.data.cache

object DefaultCacheManager : CacheManager {

    /**
     * Built on first access and shared by the whole process, since this is an object.
     */
    override val pendingFileUpdateCache: PendingFileUpdateCache by lazy { DefaultPendingFileUpdateCache() }

    /**
     * Nothing here turns caching off, so it stays on.
     */
    override val isCachingEnabled: Boolean = true
}
