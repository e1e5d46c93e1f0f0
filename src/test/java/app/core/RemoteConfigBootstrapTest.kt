/*
 * Checks that the remote config bootstrap, run against the app's settings, takes the media server
 * URL already stored in DataStore. The remote config and manifest hosts stay at RemoteConfig's
 * defaults, and the server host is parsed from the stored URL.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.global.RemoteConfig
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigBootstrapTest {
    @Test
    fun storedMediaHostWinsOverTheDefaultAndTheOtherHostsKeepTheirDefaults() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        // the app's one instance (Koin's single): DataStore allows one active instance per file
        val settings = GlobalContext.get().get<LanguageSettingsMigrator>()
        // The URL is stored before the bootstrap runs, so there is a saved value for it to prefer
        // over the default.
        with(settings) { context.dataStore }.edit { it[settings.serverUrlKey] = "http://localhost:8089/media" }

        // The bootstrap object is invoked directly as a function.
        RemoteConfigBootstrap(settings)()

        assertEquals(RemoteConfig().androidRemoteConfigHostUrl, settings.remoteConfigHostUrl)
        assertEquals(RemoteConfig().manifestHostUrl, settings.manifestHostUrl)
        assertEquals("http://localhost:8089/media", settings.serverUrl)
        assertEquals("localhost", settings.serverHost)
        assertEquals(false, settings.hasSavedTime)
        Unit
    }
}
