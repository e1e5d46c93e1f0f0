/*
 * Drives the picture document screen end to end under Robolectric, over content installed for "e"
 * with "s". A pictures screen is only created, not set up, so the launcher has an activity to
 * start from; the intent it queues is what builds the document screen. The test then acts through
 * ScreenNodes clicks and typing, and checks the effects where they land: the one-shot ExoPlayer
 * from Koin, the FlashcardRepository's decks, the clipboard and the next started intent. The steps
 * depend on their order: the collection must exist before selection mode starts, and the copy
 * needs the two checked pictures.
 */
package org.jw.jwlanguage.feature.pictures

import android.content.ClipboardManager
import androidx.media3.exoplayer.ExoPlayer
import app.content3.FlashcardRepository
import app.deck.Card
import app.deck.Deck
import app.deck.DeckPreview
import app.pictures.PictureDocumentLauncher
import org.jw.jwlanguage.feature.galdara.GaldaRaActivity
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.StandInServer
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/** A picture document, opened as the pictures screen opens it, over the shipped content (English with Spanish). */
@RunWith(RobolectricTestRunner::class)
class PictureDocumentTest {

    /**
     * The picture book shows its pictures' texts; a tap plays one, a picture's own add button puts it in a new
     * collection named by the user, two checked pictures are copied, the pictures show without their texts on
     * request, and "start activity" opens the audio lesson of the book.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    @Config(qualifiers = "w400dp-h780dp")
    fun aPictureDocumentShowsItsPictures() {
        ShippedContent.install("e", "s")
        StandInServer.connected()
        val host = Robolectric.buildActivity(PicturesActivity::class.java).create().get()
        // The launcher starts the document through host, so the next line reads that queued intent
        // from host's shadow.
        PictureDocumentLauncher.openPictureDocument(host, "doc-fruit", null)
        Robolectric.buildActivity(PictureDocumentActivity::class.java, Shadows.shadowOf(host).nextStartedActivity).setup().use {
            val screen = it.get()
            assertTrue(ScreenNodes.awaitText(screen, "apple").containsAll(
                listOf("Fruit", "apple", "manzana", "banana", "plátano", "orange", "naranja")))
            ScreenNodes.click(screen, "banana")
            val player = KoinJavaComponent.get<ExoPlayer>(ExoPlayer::class.java, named("ExoPlayerOneShotPlayer"))
            // The player's media id is the element id ("el-banana"), not the text shown, and it is
            // polled because playback starts asynchronously.
            assertEquals("el-banana", awaitValue({ player.currentMediaItem?.mediaId }) { id -> id != null })
            // The first "Add" match is a picture's own add button; the check below shows it
            // belongs to apple.
            ScreenNodes.click(screen, "Add")
            ScreenNodes.click(screen, "Create New Collection")
            ScreenNodes.type(screen, "My fruit")
            ScreenNodes.click(screen, "Save")
            ScreenNodes.awaitText(screen, "Your selection has been added to My fruit")
            val decks = KoinJavaComponent.get<FlashcardRepository>(FlashcardRepository::class.java)
            // singleOrNull stays null until exactly one deck exists, and the wait ends once that
            // deck has a card; only nonInverseCards are read, so each picture counts once.
            val collection = awaitValue({ (decks.getDecksForLanguages("e", "s") as List<DeckPreview>).singleOrNull()?.let { d ->
                Triple(d.label, d.isPictureBook, ((decks.getDeck(d.deckId) as Deck).nonInverseCards as List<Card>).map { c -> c.primaryText }) } }) { c -> c?.third?.isNotEmpty() == true }
            // The deck is flagged as a picture book because its cards came from a picture
            // document.
            assertEquals(Triple("My fruit", true, listOf("el-apple")), collection)
            ScreenNodes.click(screen, "Select")
            ScreenNodes.awaitText(screen, "Select All")
            ScreenNodes.click(screen, "apple")
            ScreenNodes.click(screen, "orange")
            ScreenNodes.click(screen, "Copy")
            val clipboard = screen.getSystemService(ClipboardManager::class.java)
            // Each checked picture gives its text and translation on two lines, and the two
            // pictures are separated by a blank line.
            assertEquals("apple\nmanzana\n\norange\nnaranja", clipboard.primaryClip!!.getItemAt(0).text.toString())
            ScreenNodes.click(screen, "Pictures")
            // The wait returns only once "apple" is gone from the screen's texts, so the assertion
            // restates what the wait required.
            assertFalse("apple" in awaitValue({ ScreenNodes.texts(screen) }) { t -> "apple" !in t })
            ScreenNodes.click(screen, "Start Activity")
            ScreenNodes.click(screen, "Audio Lesson")
            // peekNextStartedActivity leaves the intent queued, and it is polled because the
            // lesson starts asynchronously.
            val started = awaitValue({ Shadows.shadowOf(screen).peekNextStartedActivity() }) { i -> i != null }
            assertEquals(GaldaRaActivity::class.java.name, started.component!!.className)
        }
    }
}
