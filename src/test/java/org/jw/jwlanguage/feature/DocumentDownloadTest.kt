/*
 * Drives the phrase and picture document screens through their Download button against a local
 * server started by StandInServer, at a fixed screen size under FreshAppRunner. After the shipped
 * e/s content is installed, the remote config, manifest and server URL settings are pointed at the
 * server's host. For each screen the test then builds the document activity from the intent its
 * launcher started, taps Download, and waits until the view model reports the document installed
 * and the Download text is gone.
 */
package org.jw.jwlanguage.feature

import app.content.PhraseDocumentLauncher
import app.core.LanguageSettingsMigrator
import app.pictures.PictureDocumentLauncher
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity
import org.jw.jwlanguage.feature.phrases.PhrasesActivity
import org.jw.jwlanguage.feature.pictures.PictureDocumentActivity
import org.jw.jwlanguage.feature.pictures.PicturesActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/** The phrase and picture document screens' Download (from the stand-in content server): the shown status follows it. */
@RunWith(FreshAppRunner::class)
class DocumentDownloadTest {

    @Test
    @Config(qualifiers = "w400dp-h780dp")
    fun aDocumentScreenShowsItsDocumentInstalled() {
        ShippedContent.install("e", "s")
        val (_, host) = StandInServer.start()
        val settings = KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java)
        // runBlocking waits for the block, so all three URLs are stored before any screen starts.
        runBlocking { settings.setRemoteConfigHostUrl(host); settings.setManifestHostUrl(host); settings.setServerUrlAndHost(host) }
        StandInServer.connected()
        val phrases = Robolectric.buildActivity(PhrasesActivity::class.java).create().get()
        PhraseDocumentLauncher.launch(phrases, "doc-greetings", null)
        // The document activity is built from the intent the launcher started, so it receives what
        // the launcher put there; use closes the controller after the block.
        Robolectric.buildActivity(PhraseDocumentActivity::class.java, Shadows.shadowOf(phrases).nextStartedActivity).setup().use {
            val screen = it.get()
            ScreenNodes.awaitText(screen, "Download")
            ScreenNodes.click(screen, "Download")
            // Both conditions must hold, because the status can change before the screen has
            // redrawn without its Download text.
            StandInServer.await("the phrase document") { screen.viewModel.currentDocument()!!.contentStatus.isInstalled() && "Download" !in ScreenNodes.texts(screen) }
        }
        val pictures = Robolectric.buildActivity(PicturesActivity::class.java).create().get()
        PictureDocumentLauncher.openPictureDocument(pictures, "doc-fruit", null)
        Robolectric.buildActivity(PictureDocumentActivity::class.java, Shadows.shadowOf(pictures).nextStartedActivity).setup().use {
            val screen = it.get()
            ScreenNodes.awaitText(screen, "Download")
            ScreenNodes.click(screen, "Download")
            StandInServer.await("the picture document") { screen.viewModel.getDocumentState()!!.contentStatus!!.isInstalled() && "Download" !in ScreenNodes.texts(screen) }
        }
    }
}
