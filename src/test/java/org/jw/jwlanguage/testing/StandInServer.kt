package org.jw.jwlanguage.testing

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.content2.LanguageItem
import app.core.LanguageSettingsMigrator
import app.onboarding.ChoosePrimaryLanguageState
import app.onboarding.ChooseTargetLanguageState
import app.onboarding.InstallSucceeded
import app.onboarding.LanguageChoiceAction
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.feature.onboarding.AppInstallActivity
import org.jw.jwlanguage.feature.onboarding.OnboardingActivity
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files

/** The stand-in content server in the test JVM, and a first launch (install, onboarding e/s) whose hosts name it. */
object StandInServer {

    /** Starts ContentServer on a free port over a copy of target/stub-content whose android.json names it; returns the copy and the host. */
    fun start(): Pair<File, String> {
        val content = Files.createTempDirectory("stub-content").toFile()
        File("target/stub-content").copyRecursively(content)
        val host = "http://localhost:" + ServerSocket(0).use { it.localPort }
        File(content, "android.json").run { writeText(readText().replace("http://localhost:8089", host)) }
        Class.forName("ContentServer").getMethod("main", Array<String>::class.java)
            .invoke(null, arrayOf(content.path, host.substringAfterLast(':')))
        return content to host
    }

    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            connected()
            Thread.sleep(200)
        }
    }

    /** The device is on Wi-Fi: its network callbacks (WorkManager's, the app's monitor) hear so (Robolectric calls none). */
    fun connected() {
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

    /**
     * Content version 1 and the language pair e/s, as a first launch installs them (the install screen, then
     * onboarding's callbacks), then the hosts set to [host] (none: the defaults stay); returns the intent onboarding started (home).
     */
    fun firstLaunch(host: String?): Intent {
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
        if (host != null) runBlocking {
            settings.setRemoteConfigHostUrl(host)
            settings.setManifestHostUrl(host)
            settings.setServerUrlAndHost(host)
        }
        return Shadows.shadowOf(onboarding).nextStartedActivity
    }
}
