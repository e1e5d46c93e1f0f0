/*
 * Points the app's remote config, manifest and server settings at the host StandInServer.start
 * returns, downloads one document through a first home screen, then opens a second home screen and
 * walks the Downloaded tab's selection mode by text-matched clicks. Every wait goes through
 * StandInServer.await, with a label naming what is awaited.
 */
package org.jw.jwlanguage.feature.home

import androidx.compose.ui.state.ToggleableState
import app.content3.ContentRepository2
import app.core.LanguageSettingsMigrator
import app.ui.ReadyState
import app.ui.homeScreenCallbacks
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.StandInServer
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

/** Home's Downloaded tab over the shipped content with "Everyday Greetings" downloaded from the stand-in content server. */
@RunWith(FreshAppRunner::class)
class HomeDownloadedTabTest {

    /** A long press starts selection mode (a check box per item), "Cancel" ends it, and "Delete All", confirmed, deletes the download. */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun selectionModeDeletesAllDownloads() {
        ShippedContent.install("e", "s")
        val (_, host) = StandInServer.start()
        val settings = KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java)
        // All three setters are suspend functions, hence runBlocking; they are set before any home
        // screen is built.
        runBlocking { settings.setRemoteConfigHostUrl(host); settings.setManifestHostUrl(host); settings.setServerUrlAndHost(host) }
        StandInServer.connected()
        // Downloaded from home (its card's download); home lists its downloads as it opens.
        val greetings = ContentKey.createDocument("doc-greetings", "e", "s", false)!!
        val documents = KoinJavaComponent.get<ContentRepository2>(ContentRepository2::class.java)
        // This first home screen only requests the download; use closes it before the second one
        // opens.
        Robolectric.buildActivity(HomeActivity::class.java).setup().use {
            val home = it.get()
            StandInServer.await("the home screen") { home.viewModel.uiState.value is ReadyState }
            (homeScreenCallbacks(home.viewModel, home).onDownloadRequested as (Any?) -> Unit)(greetings)
            // findDocumentPair can return null before the document is known, so the safe call
            // keeps the check false until the status reaches INSTALLED.
            StandInServer.await("the download") { documents.findDocumentPair(greetings)?.getStatus() == FileStatus.INSTALLED }
        }
        Robolectric.buildActivity(HomeActivity::class.java).setup().use {
            val home = it.get()
            StandInServer.await("the home screen") { home.viewModel.uiState.value is ReadyState }
            // The callbacks are built once here and used later to answer the delete confirmation.
            val callbacks = homeScreenCallbacks(home.viewModel, home)
            ScreenNodes.click(home, "DOWNLOADED")
            ScreenNodes.awaitText(home, "Everyday Greetings")
            ScreenNodes.click(home, "Everyday Greetings", long = true)
            assertTrue(ScreenNodes.texts(home).containsAll(listOf("Select All", "Delete All", "Cancel")))
            // A one-item list with Off means exactly one downloaded item, not yet selected.
            assertEquals(listOf(ToggleableState.Off), ScreenNodes.checkBoxes(home))
            // In selection mode a plain click toggles the item's check box instead of opening it.
            ScreenNodes.click(home, "Everyday Greetings")
            assertEquals(listOf(ToggleableState.On), ScreenNodes.checkBoxes(home))
            ScreenNodes.click(home, "Cancel")
            // Cancel leaves selection mode, so its action texts are gone.
            assertFalse("Select All" in ScreenNodes.texts(home))
            // Selection mode is entered again so that Delete All is on screen.
            ScreenNodes.click(home, "Everyday Greetings", long = true)
            ScreenNodes.click(home, "Delete All")
            // The confirmation shows in a dialog window; it is answered as its button does.
            callbacks.modalMessageCallbacks.onDismissConfirmationWithPositiveAnswer.invoke(home.viewModel.getHomeState()!!.modalMessageUiState.confirmationMessage)
            // The delete is done once the tab's empty-list text shows.
            StandInServer.await("the delete") { "No Downloads Available" in ScreenNodes.texts(home) }
        }
    }
}
