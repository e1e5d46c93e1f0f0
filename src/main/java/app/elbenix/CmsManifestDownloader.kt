/*
 * Fetches the CMS manifest over HTTP only when the repository's cellular monitor reports stealthy
 * internet. The request is conditional on the Last-Modified value kept in the DataStore-backed
 * language settings. download writes a 200 body to the path held by stateLazy and records the
 * response's Last-Modified through writeTranslationSource, which readTranslationSource returns on
 * the next call. A 304, any other code and an IOException all yield null, and the connection is
 * disconnected on every path.
 */
package app.elbenix

import androidx.datastore.preferences.core.edit
import app.core.LanguageSettingsMigrator
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Holds only the shared ManifestInstallTask, which supplies the settings, host URL, file name and
 * destination path, so a new instance per download carries no state of its own.
 */
class CmsManifestDownloader(private val repository: ManifestInstallTask) {
    /**
     * Downloads the manifest when it changed since the stored Last-Modified value and returns the
     * downloaded file, or null when nothing was downloaded.
     */
    suspend fun download(): File? {
        val isStealthNetworkingAvailable = repository
            .cellularMonitor
            .getCurrentState().hasStealthyInternet
        // Checked before any network work, so no connection is opened and the stored Last-Modified
        // value stays as it is.
        if (!isStealthNetworkingAvailable) {
            Timber.d("Aborting the manifest download because there is no stealthy internet connectivity")
            return null
        }

        // Last-Modified value stored from the previous download.
        val lastModified = repository
            .languageSettings
            .readTranslationSource()
        var cmsManifestConnection: HttpURLConnection? = null
        try {
            val baseUrl = "${repository.languageSettings.manifestHostUrl}/${repository.manifest().manifestFileName()}"
            cmsManifestConnection = URL(baseUrl).openConnection() as HttpURLConnection
            // A null or blank stored value sends no If-Modified-Since header, so the server
            // returns the whole manifest with 200 instead of possibly 304.
            if (!lastModified.isNullOrBlank()) {
                cmsManifestConnection.setRequestProperty(
                    "If-Modified-Since",
                    lastModified
                )
            }
            cmsManifestConnection.connect()
            if (cmsManifestConnection.responseCode == HttpURLConnection.HTTP_OK) {
                Timber.d("Found an updated manifest!")
                // The body overwrites whatever file is at the stateLazy path; use closes both
                // streams even if copying throws, and that IOException falls to the catch below.
                val destination = File(repository.stateLazy.value)
                val input: InputStream = cmsManifestConnection.inputStream
                destination.outputStream().use { output -> input.use { it.copyTo(output) } }
                // Store the Last-Modified header for the next If-Modified-Since request.
                val manifestDate = cmsManifestConnection.getHeaderField("Last-Modified")
                repository.languageSettings.writeTranslationSource(manifestDate)
                val file = File(repository.stateLazy.value)
                if (!file.exists()) {
                    return null
                }
                Timber.d("Downloaded the latest manifest")
                return file
            }
            if (cmsManifestConnection.responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                Timber.d("The manifest hasn't been modified since: $lastModified")
                return null
            }
            Timber.e("Couldn't download a manifest; connection response: ${cmsManifestConnection.responseCode}")
            return null
        } catch (error: IOException) {
            Timber.e(error)
            return null
        } finally {
            cmsManifestConnection?.disconnect()
        }
    }
}

/**
 * Stores the manifest's Last-Modified value that readTranslationSource reads back for the next
 * If-Modified-Since request; null clears it, so the next request is unconditional.
 */
internal suspend fun LanguageSettingsMigrator.writeTranslationSource(value: String?) {
    context.dataStore.edit { if (value == null) it.remove(translationSourceKey) else it[translationSourceKey] = value }
}
