package app.core

import java.net.URL

import app.logging.Logger
import app.util.ElapsedMillis
import kotlinx.coroutines.flow.first
import org.jw.jwlanguage.global.RemoteConfig

class RemoteConfigBootstrap(private val owner: LanguageSettingsMigrator) {

    suspend operator fun invoke() {
        val startTime = System.nanoTime()
        // Migration completes before any read of the data store.
        this.owner.migrate("jwlanguage_preferences_user")

        val preferences = this.owner.dataStore(this.owner.context).data.first()
        // A missing saved time counts as -1, so only a positive stored value sets hasSavedTime.
        this.owner.hasSavedTime = (preferences[this.owner.savedTimeKey()] ?: -1L) > 0L

        val preferences2 = this.owner.dataStore(this.owner.context).data.first()
        // Each host URL uses the stored value if present, otherwise the RemoteConfig default.
        this.owner.remoteConfigHostUrl = preferences2[this.owner.remoteConfigHostUrlKey]
            ?: RemoteConfig().androidRemoteConfigHostUrl

        val preferences3 = this.owner.dataStore(this.owner.context).data.first()
        this.owner.manifestHostUrl = preferences3[this.owner.manifestHostUrlKey]
            ?: RemoteConfig().manifestHostUrl

        val preferences4 = this.owner.dataStore(this.owner.context).data.first()
        this.owner.mediaHostUrl = preferences4[this.owner.mediaHostUrlKey]
            ?: RemoteConfig().mediaHostUrl
        // URL throws if mediaHostUrl is malformed.
        this.owner.mediaHost = URL(this.owner.mediaHostUrl).host

        val endTime = System.nanoTime()
        // Converts nanoseconds to milliseconds: 2,500,000 ns becomes 2.5 ms.
        val totalTime = (endTime - startTime).toDouble() / 1_000_000
        val roundedTime = ElapsedMillis.round(totalTime)

        Logger.shared.log("Took ${roundedTime.toInt()}[ms] to bootstrap on thread ${Thread.currentThread().name}")
    }
}
