/*
 * Runs as a background worker that fetches a remote JSON configuration over HTTP and copies its
 * host URLs, excluded and featured ID sets and version code into stored settings, reached by
 * casting contentRepository to LanguageSettingsMigrator. doWork calls downloadConfigFile, which
 * checks that the host is reachable, builds a conditional request from the stored host URL and
 * stored Last-Modified value, and decodes the body. A null result makes doWork skip every write
 * but still return success. The stored Last-Modified value is updated only after a body decodes.
 */
package org.jw.jwlanguage.global.content

import android.content.Context
import androidx.work.WorkerParameters
import app.core.LanguageSettingsMigrator
import app.content3.ExcludedContentRepository
import app.downloads.LanguagePairProvider
import app.insets.JsonConfigKt.jsonFormat
import timber.log.Timber
import kotlin.math.round
import app.network.CatalogService
import androidx.work.WorkManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jw.jwlanguage.global.JwlAbstractCoroutineWorker
import org.jw.jwlanguage.global.RemoteConfig
import org.koin.core.component.get
import org.koin.java.KoinJavaComponent
import java.io.IOException
import java.util.concurrent.TimeUnit

class UpdateRemoteConfigurationWorker(appContext: Context, workerParams: WorkerParameters) : JwlAbstractCoroutineWorker(appContext, workerParams) {

    companion object {
        val sharedDependency = KoinJavaComponent.inject<WorkManager>(WorkManager::class.java)
    }

    /**
     * Resolved from Koin on first access, under a lock; a run whose download returns null never
     * resolves it.
     */
    val configRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ExcludedContentRepository>()
    }

    val httpClientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OkHttpClient>()
    }

    val catalogServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CatalogService>()
    }

    // The stored settings are bound in Koin as ContentRepository.
    private val languageSettingsMigrator: LanguageSettingsMigrator
        get() = contentRepository as LanguageSettingsMigrator

    /**
     * Returns failure only when a settings write or the repository refresh throws;
     * downloadConfigFile catches its own exceptions and returns null, which counts as success.
     */
    override suspend fun doWork(): Result {

        val start = System.nanoTime()
        var succeeded = true

        try {
            val remoteConfiguration = downloadConfigFile()
            if (remoteConfiguration != null) {

                val migrator = languageSettingsMigrator

                // Each host URL is written only when it differs from the stored one, so an
                // unchanged file causes no URL writes.
                if (remoteConfiguration.androidRemoteConfigHostUrl != migrator.remoteConfigHostUrl) {
                    migrator.setRemoteConfigHostUrl(remoteConfiguration.androidRemoteConfigHostUrl)
                }

                if (remoteConfiguration.manifestHostUrl != migrator.manifestHostUrl) {
                    migrator.setManifestHostUrl(remoteConfiguration.manifestHostUrl)
                }

                if (remoteConfiguration.mediaHostUrl != migrator.serverUrl) {
                    migrator.setServerUrlAndHost(remoteConfiguration.mediaHostUrl)
                }

                // toSet drops duplicate IDs, and each set replaces the stored one on every
                // successful download, even when it is unchanged.
                migrator.setExcludedDocumentIds(remoteConfiguration.excludedDocumentIds.toSet())
                migrator.setExcludedSceneIds(remoteConfiguration.excludedSceneIds.toSet())
                migrator.setFeaturedDocumentIds(remoteConfiguration.featuredDocumentIds.toSet())
                migrator.setFeaturedSceneIds(remoteConfiguration.featuredSceneIds.toSet())
                migrator.setFeaturedParagraphIds(remoteConfiguration.featuredElementIds.toSet())
                migrator.setFeaturedLanguageCodes(remoteConfiguration.featuredLanguageCodes.toSet())
                // Refreshed for the current language pair only after all six ID sets have been
                // stored.
                configRepositoryLazy.value.refresh(LanguagePairProvider.currentLanguagePair())

                if (remoteConfiguration.googlePlayAppVersionCode != migrator.readLastContentUpdate()) {
                    migrator.writeLastContentUpdate(remoteConfiguration.googlePlayAppVersionCode)
                }

            }

        } catch (e: Exception) {
            succeeded = false
            Timber.d(e, "Exception when updating remote configuration")
        }

        // Converts nanoseconds to whole milliseconds: for example, 12,345,678 ns / 1e6 =
        // 12.345678, which rounds to 12.0 and is logged as 12.
        val elapsedTime = round((System.nanoTime() - start) / 1e6)

        return if (succeeded) {
            Timber.i("Took ${elapsedTime.toInt()}[ms] to update remote configuration")
            Result.success()
        } else {
            Result.failure()
        }

    }

    /**
     * Returns null when the host is unreachable, the server answers 304, the response is not
     * successful, an IOException occurs, the body is blank or decoding fails.
     */
    suspend fun downloadConfigFile(): RemoteConfig? {
        var remoteConfigString: String? = null
        var fetchedLastModified: String? = null
        try {
            val catalogService = catalogServiceLazy.value
            if (!isCmsReachable(catalogService, true)) {
                Timber.i("Aborting because the device is disconnected or the CMS download host is unreachable")
                return null
            }
            try {
                // The host comes from settings written by an earlier run, so a changed
                // androidRemoteConfigHostUrl is first used on the next run.
                val results = languageSettingsMigrator.remoteConfigHostUrl + "/android.json"
                val request = Request.Builder()
                request.url(results)
                val lastModified = languageSettingsMigrator.readDataSource()
                // With no stored non-blank value, the request is unconditional and the full file
                // is downloaded.
                if (lastModified != null && !lastModified.isBlank()) {
                    request.header("If-Modified-Since", lastModified)
                }

                // newBuilder derives a client from the injected one with a 10-second connect
                // timeout, leaving the injected client's own settings unchanged.
                val originalClient = httpClientLazy.value.newBuilder()
                originalClient.connectTimeout(10, TimeUnit.SECONDS)
                val httpClient = originalClient.build()
                val call = httpClient.newCall(request.build())

                val response = call.execute()

                // 304 means the file has not changed since the stored date, so the response is
                // closed and doWork writes nothing.
                if (response.code == 304) {
                    // Document has not changed. Return null
                    response.close()
                    return null
                }
                val headerLastModified = response.header("Last-Modified")

                fetchedLastModified = headerLastModified
                Timber.e("Found an updated remote configuration file last modified on: $headerLastModified")

                if (response.isSuccessful) {
                    val responseBody = response.body
                    val inputStream = responseBody!!.byteStream()
                    remoteConfigString = inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                } else {
                    response.close()
                    // The inner catch below handles this, leaving remoteConfigString null, so the
                    // method returns null.
                    throw IOException("Unexpected response code: ${response.code}")
                }
            } catch (e: IOException) {
                Timber.d(e, "IOException when downloading remote configuration file")
            }
            return if (remoteConfigString != null && !remoteConfigString.isBlank()) {
                val remoteConfig = jsonFormat.decodeFromString(
                    RemoteConfig.serializer(),
                    remoteConfigString
                )
                // This runs only after decoding succeeds, so a file that fails to parse is
                // requested again with the old date.
                languageSettingsMigrator.writeDataSource(fetchedLastModified)
                remoteConfig
            } else {
                null
            }

        } catch (exception: Exception) {
            // Also catches decoding errors, so doWork receives null instead of an exception.
            Timber.d(exception, "Couldn't update remote configuration")
            return null
        }
    }
}
