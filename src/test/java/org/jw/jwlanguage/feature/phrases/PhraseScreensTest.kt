package org.jw.jwlanguage.feature.phrases

import android.content.Intent
import app.content.PhraseDocumentLauncher
import app.content.ReadyState
import app.downloads2.ElementItem
import app.core.LanguageSettingsMigrator
import app.ui.phrasesScreenCallbacks
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.feature.category.CategoryActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.StandInServer
import org.koin.java.KoinJavaComponent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/** The words-and-phrases screen and a phrase document, over the shipped content (English with Spanish). */
@RunWith(FreshAppRunner::class)
class PhraseScreensTest {

    @Before
    fun installContent() = ShippedContent.install("e", "s")

    @Test
    fun wordsAndPhrasesListsTheCategories() {
        // The stand-in content server is the media host, reached over Wi-Fi.
        val (_, host) = StandInServer.start()
        val settings = KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java)
        runBlocking { settings.setLanguageCode(host); settings.setLanguageName(host); settings.setServerUrlAndHost(host) }
        StandInServer.connected()
        // The home screen's "words and phrases" item starts the screen with this intent (startScreen).
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PhrasesActivity::class.java, Intent(app, PhrasesActivity::class.java).setPackage(app.packageName)).setup().use {
            val screen = it.get()
            fun next() = Shadows.shadowOf(screen).nextStartedActivity.component!!.className
            // The row of categories, then Greetings' document with its status: available, it offers its download.
            val texts = ScreenNodes.awaitText(screen, "Everyday Greetings")
            assertEquals(listOf("Phrases", "Greetings", "Pictures", "Greetings", "Everyday Greetings", "Saludos diarios", "Download"), texts.subList(2, 9))
            ScreenNodes.click(screen, "Greetings")
            assertEquals(CategoryActivity::class.java.name, next())
            // A tap downloads the document; installed, it offers its delete, and a tap opens it.
            ScreenNodes.click(screen, "Everyday Greetings")
            StandInServer.await("the download") { "Delete" in ScreenNodes.texts(screen) }
            ScreenNodes.click(screen, "Everyday Greetings")
            assertEquals(PhraseDocumentActivity::class.java.name, next())
            // The Downloaded tab lists it; selected (a long press, then a tap) and deleted once confirmed, it is gone.
            ScreenNodes.click(screen, "DOWNLOADED")
            ScreenNodes.awaitText(screen, "Everyday Greetings")
            ScreenNodes.click(screen, "Everyday Greetings", long = true)
            ScreenNodes.click(screen, "Everyday Greetings")
            ScreenNodes.click(screen, "Delete")
            // The confirmation shows in a dialog window, which ScreenNodes does not read; it is answered as its button does.
            val confirmation = screen.viewModel.getCurrentState()!!.modalMessageUiState.confirmationMessage
            phrasesScreenCallbacks(screen.viewModel, screen).modalMessageCallbacks.onDismissConfirmationWithPositiveAnswer.invoke(confirmation)
            StandInServer.await("the delete") { "No Downloads Available" in ScreenNodes.texts(screen) }
        }
    }

    @Test
    fun aPhraseDocumentShowsItsPhrases() {
        val host = Robolectric.buildActivity(PhrasesActivity::class.java).create().get()
        PhraseDocumentLauncher.launch(host, "doc-greetings", null)
        Robolectric.buildActivity(PhraseDocumentActivity::class.java, Shadows.shadowOf(host).nextStartedActivity).setup().use {
            val state = awaitValue({ it.get().viewModel.documentStateFlow.value }) { s -> s is ReadyState }
            val ready = state as ReadyState
            assertEquals("Everyday Greetings", ready.screenTitle)
            assertTrue(ready.elementItems.any { e -> (e as ElementItem).primaryText == "Hello!" })
        }
    }
}
