/*
 * Migrates the owner's stored preferences, then reads the DataStore to set a saved-time flag and
 * three host URLs, using RemoteConfig defaults when a key is absent. It then derives the server
 * host name from the media URL and logs the elapsed time in milliseconds.
 */
package app.core

import java.net.URL

import kotlin.math.round
import timber.log.Timber
import kotlinx.coroutines.flow.first
import org.jw.jwlanguage.global.RemoteConfig

class RemoteConfigBootstrap(private val owner: LanguageSettingsMigrator) {

    suspend operator fun invoke() {
        val startTime = System.nanoTime()
        this.owner.migrateAllPreferences("jwlanguage_preferences_user")

        // Each read suspends for the first snapshot of the DataStore data flow.
        val preferences = with(this.owner) { context.dataStore }.data.first()
        // Only a stored value above 0 counts; a missing key becomes -1 and so gives false.
        this.owner.hasSavedTime = (preferences[this.owner.lastContentUpdateKey] ?: -1L) > 0L

        val preferences2 = with(this.owner) { context.dataStore }.data.first()
        this.owner.remoteConfigHostUrl = preferences2[this.owner.remoteConfigHostUrlKey]
            ?: RemoteConfig().androidRemoteConfigHostUrl

        val preferences3 = with(this.owner) { context.dataStore }.data.first()
        this.owner.manifestHostUrl = preferences3[this.owner.manifestHostUrlKey]
            ?: RemoteConfig().manifestHostUrl

        val preferences4 = with(this.owner) { context.dataStore }.data.first()
        this.owner.serverUrl = preferences4[this.owner.serverUrlKey]
            ?: RemoteConfig().mediaHostUrl
        // URL throws if the media host URL (serverUrl) is malformed.
        this.owner.serverHost = URL(this.owner.serverUrl).host

        val endTime = System.nanoTime()
        // Nanoseconds divided by 1,000,000 give milliseconds: 12,400,000 ns becomes 12.4, which
        // rounds to 12.
        val totalTime = (endTime - startTime).toDouble() / 1_000_000
        val roundedTime = round(totalTime)

        Timber.d("Took ${roundedTime.toInt()}[ms] to bootstrap on thread ${Thread.currentThread().name}")
    }
}
