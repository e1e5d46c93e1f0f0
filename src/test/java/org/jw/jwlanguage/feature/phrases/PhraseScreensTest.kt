package org.jw.jwlanguage.feature.phrases

import android.content.Intent
import app.content.PhraseDocumentLauncher
import app.core.LanguageSettingsMigrator
import app.ui.phrasesScreenCallbacks
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.feature.category.CategoryActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.StandInServer
import android.content.ClipboardManager
import androidx.media3.exoplayer.ExoPlayer
import app.audio2.ChallengeManager
import app.content3.FlashcardRepository
import app.deck.Card
import app.deck.Deck
import app.deck.DeckPreview
import challenge.ChallengeContent
import challenge.ChallengeSession
import challenge.ChallengeType
import org.jw.jwlanguage.data.model.publication.EntityType
import org.koin.core.qualifier.named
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
import org.robolectric.annotation.Config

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
        runBlocking { settings.setRemoteConfigHostUrl(host); settings.setManifestHostUrl(host); settings.setServerUrlAndHost(host) }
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

    /**
     * The phrase document shows its phrases; a tap plays one, copy puts its texts on the clipboard, two checked
     * phrases go to a new collection named by the user (a snackbar says so), and "start activity" starts a
     * flashcard session of them.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    @Config(qualifiers = "w400dp-h780dp")
    fun aPhraseDocumentShowsItsPhrases() {
        StandInServer.connected()
        val host = Robolectric.buildActivity(PhrasesActivity::class.java).create().get()
        PhraseDocumentLauncher.launch(host, "doc-greetings", null)
        Robolectric.buildActivity(PhraseDocumentActivity::class.java, Shadows.shadowOf(host).nextStartedActivity).setup().use {
            val screen = it.get()
            assertTrue(ScreenNodes.awaitText(screen, "Hello!").containsAll(
                listOf("Everyday Greetings", "Hello!", "¡Hola!", "Good evening.", "Buenas noches.", "Thank you.", "Gracias.")))
            ScreenNodes.click(screen, "Hello!")
            val player = KoinJavaComponent.get<ExoPlayer>(ExoPlayer::class.java, named("ExoPlayerOneShotPlayer"))
            assertEquals("el-hello", awaitValue({ player.currentMediaItem?.mediaId }) { id -> id != null })
            // The rows' copy buttons: the title's, then Hello!'s.
            ScreenNodes.click(screen, "Copy", 1)
            val clipboard = screen.getSystemService(ClipboardManager::class.java)
            assertEquals("Hello!\n¡Hola!", clipboard.primaryClip!!.getItemAt(0).text.toString())
            ScreenNodes.click(screen, "Select")
            ScreenNodes.awaitText(screen, "Select All")
            ScreenNodes.click(screen, "Hello!")
            ScreenNodes.click(screen, "Good evening.")
            ScreenNodes.click(screen, "Add")
            ScreenNodes.click(screen, "Create New Collection")
            ScreenNodes.type(screen, "My greetings")
            ScreenNodes.click(screen, "Save")
            ScreenNodes.awaitText(screen, "Your selection has been added to My greetings")
            val decks = KoinJavaComponent.get<FlashcardRepository>(FlashcardRepository::class.java)
            val collection = awaitValue({ (decks.getDecksForLanguages("e", "s") as List<DeckPreview>).singleOrNull()?.let { d ->
                d.label to ((decks.getDeck(d.deckId) as Deck).nonInverseCards as List<Card>).map { c -> c.primaryText } } }) { c -> c?.second?.size == 2 }
            assertEquals("My greetings" to listOf("el-hello", "el-good-evening"), collection)
            // Once added, the screen leaves selection mode.
            ScreenNodes.awaitText(screen, "Start Activity")
            ScreenNodes.click(screen, "Start Activity")
            ScreenNodes.click(screen, "Flash Cards")
            val started = awaitValue({ Shadows.shadowOf(screen).peekNextStartedActivity() }) { i -> i != null }
            val session = KoinJavaComponent.get<ChallengeManager>(ChallengeManager::class.java).sessions[started.getSerializableExtra("EXTRA_CHALLENGE_SESSION_ID")] as ChallengeSession
            assertEquals(ChallengeContent(ChallengeType.FLASHCARD, EntityType.DOCUMENT, "doc-greetings", 0, "s", true), session.challengeSessionConfig.challengeContent)
        }
    }
}
