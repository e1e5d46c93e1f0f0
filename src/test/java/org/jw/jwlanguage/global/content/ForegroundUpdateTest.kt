package org.jw.jwlanguage.global.content

import androidx.startup.InitializationProvider
import app.elbenix.ContentUpdateManager
import app.elbenix.RemoteConfigWorkScheduler
import app.settings.ContentUpdateScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.feature.home.HomeActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.StandInServer
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

/** With home showing, the update CheckForContentUpdatesWorker finds waits for the user, home asks, and "Update" installs it, even if the user leaves home and comes back meanwhile (a fresh app process). */
@RunWith(FreshAppRunner::class)
class ForegroundUpdateTest {

    @Test
    fun anUpdateFoundInTheForegroundIsInstalledWhenTheUserSaysSo() {
        val (_, host) = StandInServer.start()
        // The platform creates the manifest's providers as the process starts (Robolectric doesn't): androidx.startup's
        // runs the initializers the manifest names, and ProcessLifecycleOwner follows the app's activities.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, StandInServer.firstLaunch(host)).setup()
        val home = controller.get()
        RemoteConfigWorkScheduler.schedule()
        runBlocking { (ContentUpdateScheduler(2, null) as Any as suspend CoroutineScope.() -> Unit)(this) }

        val updates = KoinJavaComponent.get<ContentUpdateManager>(ContentUpdateManager::class.java)
        StandInServer.await("the update prompt") { "Content update available" in ScreenNodes.texts(home) }
        assertEquals(ContentUpdateState.UPDATES_READY_FOR_USER_TO_INSTALL, updates.getUpdateState())
        assertEquals("1", updates.getContentVersion())
        assertTrue(ScreenNodes.texts(home).containsAll(listOf("Updates Ready", "Update", "Later")))

        ScreenNodes.click(home, "Update")
        // The user leaves home and comes back while the update installs; home's refresh on resume leaves the install be.
        controller.pause().stop().restart().resume()
        StandInServer.await("the update's install") { updates.getContentVersion() == "2" && updates.getUpdateState() == ContentUpdateState.IDLE }
    }
}
