package app.core

import android.content.Context
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.global.RemoteConfig
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigBootstrapTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun storedMediaHostWinsOverTheDefaultAndTheOtherHostsKeepTheirDefaults() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        startKoin { modules(module { single<Context> { context } }) }
        val settings = LanguageSettingsMigrator()
        with(settings) { context.dataStore }.edit { it[settings.serverUrlKey] = "http://localhost:8089/media" }

        RemoteConfigBootstrap(settings)()

        assertEquals(RemoteConfig().androidRemoteConfigHostUrl, settings.languageCode)
        assertEquals(RemoteConfig().manifestHostUrl, settings.languageName)
        assertEquals("http://localhost:8089/media", settings.serverUrl)
        assertEquals("localhost", settings.serverHost)
        assertEquals(false, settings.hasSavedTime)
        Unit
    }
}
