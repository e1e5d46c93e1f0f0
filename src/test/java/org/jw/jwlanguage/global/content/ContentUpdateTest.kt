package org.jw.jwlanguage.global.content

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkManager
import app.content2.LanguageItem
import app.content3.ContentRepository4
import app.core.LanguageSettingsMigrator
import app.elbenix.ContentUpdateManager
import app.elbenix.RemoteConfigWorkScheduler
import app.onboarding.ChoosePrimaryLanguageState
import app.onboarding.ChooseTargetLanguageState
import app.onboarding.InstallSucceeded
import app.onboarding.LanguageChoiceAction
import app.settings.ContentUpdateScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.database.publication.PublicationDatabase
import org.jw.jwlanguage.feature.onboarding.AppInstallActivity
import org.jw.jwlanguage.feature.onboarding.OnboardingActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files

/** The update workers fetch content version 2 and its media from the stand-in content server and install them over a first launch's language pair (a fresh app process). */
@RunWith(FreshAppRunner::class)
class ContentUpdateTest {

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            connected()
            Thread.sleep(200)
        }
    }

    /** The device is on Wi-Fi: its network callbacks (WorkManager's, the app's monitor) hear so (Robolectric calls none). */
    private fun connected() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        for (capability in intArrayOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) {
            Shadows.shadowOf(capabilities).addCapability(capability)
        }
        Shadows.shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        for (callback in Shadows.shadowOf(manager).networkCallbacks.toList()) {
            callback.onCapabilitiesChanged(manager.activeNetwork!!, capabilities)
        }
    }

    private fun finished(worker: Class<*>) = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosByTag(worker.name).get().firstOrNull()?.state?.isFinished == true

    @Test
    fun theUpdateWorkersInstallVersion2FromTheContentServer() {
        ShadowLog.stream = System.out
        // The server's folder, with android.json naming the free port it runs on here.
        val content = Files.createTempDirectory("stub-content").toFile()
        File("target/stub-content").copyRecursively(content)
        val host = "http://localhost:" + ServerSocket(0).use { it.localPort }
        File(content, "android.json").run { writeText(readText().replace("http://localhost:8089", host)) }
        Class.forName("ContentServer").getMethod("main", Array<String>::class.java)
            .invoke(null, arrayOf(content.path, host.substringAfterLast(':')))

        // Content version 1 and the language pair e/s, as a first launch installs them: the install screen, then onboarding.
        val context = RuntimeEnvironment.getApplication()
        val install = Robolectric.buildActivity(AppInstallActivity::class.java, Intent(context, AppInstallActivity::class.java)).create()
        await("the install") { install.get().viewModel.installState.value is InstallSucceeded }
        install.start().resume().visible()
        ShadowLooper.idleMainLooper()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, Shadows.shadowOf(install.get()).nextStartedActivity).setup().get()
        val choice = onboarding.viewModel.languageListSource
        val callbacks = LanguageChoiceAction.callbacks(onboarding.viewModel)
        await("the primary languages") { choice.value is ChoosePrimaryLanguageState }
        callbacks.onPrimaryLanguageSelected((choice.value as ChoosePrimaryLanguageState).primaryLanguageItems.first { (it as LanguageItem).languageCode == "e" })
        await("the target languages") { choice.value is ChooseTargetLanguageState }
        callbacks.onTargetLanguageSelected((choice.value as ChooseTargetLanguageState).targetLanguageItems.first { (it as LanguageItem).languageCode == "s" })
        callbacks.installPrimaryAndTargetLanguage()
        await("the languages' install") { onboarding.isFinishing }

        val settings = KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java)
        runBlocking {
            settings.setLanguageCode(host)
            settings.setLanguageName(host)
            settings.setServerUrlAndHost(host)
        }
        RemoteConfigWorkScheduler.schedule()
        await("the remote configuration") { runBlocking { settings.readLastContentUpdate() } == 177L }

        // The settings screen's "check for updates" work.
        runBlocking { (ContentUpdateScheduler(2, null) as Any as suspend CoroutineScope.() -> Unit)(this) }
        await("the content update") { finished(CheckForContentUpdatesWorker::class.java) }

        assertEquals("2", KoinJavaComponent.get<ContentUpdateManager>(ContentUpdateManager::class.java).getContentVersion())
        SQLiteDatabase.openDatabase(PublicationDatabase.getDatabaseFileName(), null, SQLiteDatabase.OPEN_READONLY).use { db ->
            // The update's element, with its text in the installed language.
            db.rawQuery("SELECT textContent FROM ElementLanguage WHERE elementId = ? AND languageCode = ?", arrayOf("el-goodbye", "e")).use {
                assertTrue(it.moveToFirst())
                assertEquals("Goodbye!", it.getString(0))
            }
        }
        // The scene's picture, fetched from the media host where the scene screen reads it.
        val scene = KoinJavaComponent.get<ContentRepository4>(ContentRepository4::class.java).getFileByCmsId("svg-scene-market").value as File
        assertArrayEquals(File(content, "media/common/svg-scene-market.svgz").readBytes(), scene.readBytes())
    }
}
