/*
 * Gives the app one shared access point to each data manager. Each manager interface is a property
 * that resolves to the singleton of its default implementation on first read. Every property is a
 * lazy delegate in Kotlin's default synchronized mode, so the first read from any thread fetches
 * the instance once and later reads return that same one. Nothing is built until its property is
 * touched, so reading one manager does not start the others.
 */
package org.jw.jwlanguage.data

import kotlinx.serialization.ExperimentalSerializationApi

import org.jw.jwlanguage.data.cache.CacheManager
import org.jw.jwlanguage.data.cache.DefaultCacheManager
import org.jw.jwlanguage.data.manager.ZentaBexManager
import org.jw.jwlanguage.data.manager.ChallengeManager
import org.jw.jwlanguage.data.manager.DatabaseManager
import org.jw.jwlanguage.data.manager.DownloadManager
import org.jw.jwlanguage.data.manager.IntentTaskManager
import org.jw.jwlanguage.data.manager.ManifestManager
import org.jw.jwlanguage.data.manager.MetricsManager
import org.jw.jwlanguage.data.manager.SearchManager
import org.jw.jwlanguage.data.manager.impl.DefaultZentaBexManager
import org.jw.jwlanguage.data.manager.impl.DefaultChallengeManager
import org.jw.jwlanguage.data.manager.impl.DefaultDatabaseManager
import org.jw.jwlanguage.data.manager.impl.DefaultDownloadManager
import org.jw.jwlanguage.data.manager.impl.DefaultIntentTaskManager
import org.jw.jwlanguage.data.manager.impl.DefaultManifestManager
import org.jw.jwlanguage.data.manager.impl.DefaultMetricsManager
import org.jw.jwlanguage.data.manager.impl.DefaultSearchManager

object DataManagerFactory {
    @JvmStatic val cacheManager: CacheManager by lazy { DefaultCacheManager }
    @JvmStatic val databaseManager: DatabaseManager by lazy { DefaultDatabaseManager.getInstance() }
    /**
     * Reading manifestManager requires callers to opt in to the experimental kotlinx.serialization
     * API, because this marker annotation carries over to every use.
     */
    @ExperimentalSerializationApi
    @JvmStatic val manifestManager: ManifestManager by lazy { DefaultManifestManager.getInstance() }
    @JvmStatic val intentTaskManager: IntentTaskManager by lazy { DefaultIntentTaskManager.getInstance() }
    @JvmStatic val zentaBexManager: ZentaBexManager by lazy { DefaultZentaBexManager }
    @JvmStatic val metricsManager: MetricsManager by lazy { DefaultMetricsManager.getInstance() }
    @JvmStatic val challengeManager: ChallengeManager by lazy { DefaultChallengeManager.getInstance() }
    @JvmStatic val searchManager: SearchManager by lazy { DefaultSearchManager.getInstance() }
    @JvmStatic val downloadManager: DownloadManager by lazy { DefaultDownloadManager }
}
