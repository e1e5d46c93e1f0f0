package org.jw.jwlanguage.feature.usercollections

import android.app.Activity
import android.content.Intent
import app.content.PhraseCollectionLauncherKt
import app.content.PhraseDocumentLauncher
import app.content.ReadyState
import app.content3.FlashcardRepository
import app.deck.Card
import app.deck.Deck
import app.deck.DeckPreview
import app.pictures.PictureCollectionLauncherKt
import app.pictures.PictureDocumentLauncher
import app.pictures.PictureDocumentState
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.feature.challenge.ChallengeActivity
import org.jw.jwlanguage.feature.galdara.GaldaRaActivity
import org.jw.jwlanguage.feature.phrases.PhraseCollectionActivity
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity
import org.jw.jwlanguage.feature.phrases.PhrasesActivity
import org.jw.jwlanguage.feature.pictures.PictureCollectionActivity
import org.jw.jwlanguage.feature.pictures.PictureDocumentActivity
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.StandInServer
import androidx.media3.exoplayer.ExoPlayer
import org.koin.core.qualifier.named
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/**
 * The collections screens over two collections made on the document screens from the shipped
 * content (English with Spanish): "My greetings", two phrases, and "My fruit", two pictures.
 */
@RunWith(RobolectricTestRunner::class)
class UserCollectionsTest {

    private val decks get() = KoinJavaComponent.get<FlashcardRepository>(FlashcardRepository::class.java)
    private lateinit var host: Activity

    private fun deck(label: String) = (decks.getDecksForLanguages("e", "s") as List<DeckPreview>).firstOrNull { it.label == label }

    private fun cards(deckId: Int) = ((decks.getDeck(deckId) as Deck?)?.nonInverseCards as List<Card>?)?.map { it.primaryText }

    private fun next(): Intent? = Shadows.shadowOf(host).nextStartedActivity

    /**
     * An open menu (Compose's Popup checks its place on every frame) and a spinner animate without
     * end, so the main looper would never be idle; here they wait instead, as under Compose's own
     * test rule.
     */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    private fun infiniteAnimationsWait(wait: Boolean) = WindowRecomposerPolicy.setFactory(if (!wait) WindowRecomposerFactory.LifecycleAware else WindowRecomposerFactory { view ->
        view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
    })

    @After
    fun animations() = infiniteAnimationsWait(false)

    @Suppress("UNCHECKED_CAST")
    @Before
    fun collections() {
        infiniteAnimationsWait(true)
        ShippedContent.install("e", "s")
        host = Robolectric.buildActivity(PhrasesActivity::class.java).create().get()
        // Two phrases checked on the phrase document go to the add-to-collection sheet's "create new collection" entry.
        PhraseDocumentLauncher.launch(host, "doc-greetings", null)
        Robolectric.buildActivity(PhraseDocumentActivity::class.java, next()).setup().use {
            val viewModel = it.get().viewModel
            val ready = awaitValue({ viewModel.documentStateFlow.value }) { s -> s is ReadyState } as ReadyState
            listOf("el-hello", "el-good-evening").forEach { id -> viewModel.updateDocument { s -> s.updateElementSelection(id, true) } }
            val createNew = (ready.userCollectionsBottomSheetUiModel.userCollectionItems as List<DeckPreview>).single { d -> d.deckId == -1 }
            runBlocking { viewModel.applyLanguageChange(viewModel.getVisibleItems()!!, createNew, "My greetings") }
        }
        // Two pictures of the picture book, the same way.
        PictureDocumentLauncher.openPictureDocument(host, "doc-fruit", null)
        Robolectric.buildActivity(PictureDocumentActivity::class.java, next()).setup().use {
            val viewModel = it.get().viewModel
            val ready = awaitValue({ viewModel.getDocumentState() }) { s -> s != null } as PictureDocumentState
            val createNew = (ready.userCollectionsBottomSheetUiModel.userCollectionItems as List<DeckPreview>).single { d -> d.deckId == -1 }
            runBlocking { viewModel.addToDeck(ready.elementItems.filter { e -> e.elementId in listOf("el-apple", "el-banana") }, createNew, "My fruit") }
        }
    }

    /** The drawer's "Collections": both collections with their counts; a tap opens each. */
    @Test
    fun theCollectionsAreListedAndOpen() {
        Robolectric.buildActivity(UserCollectionsActivity::class.java).setup().use {
            val shown = ScreenNodes.awaitText(it.get(), "My fruit")
            assertTrue(shown.containsAll(listOf("Collections", "My greetings", "2 Phrases", "My fruit", "2 Pictures")))
            host = it.get()
            ScreenNodes.click(host, "My greetings")
            assertEquals(PhraseCollectionActivity::class.java.name to deck("My greetings")!!.deckId, next()!!.let { i -> i.component!!.className to i.getIntExtra("deckId", 0) })
            ScreenNodes.click(host, "My fruit")
            assertEquals(PictureCollectionActivity::class.java.name to deck("My fruit")!!.deckId, next()!!.let { i -> i.component!!.className to i.getIntExtra("deckId", 0) })
        }
    }

    /** A phrase collection: its phrases; one plays, they move, one goes, the collection is renamed, learned and deleted. */
    @Test
    fun aPhraseCollection() {
        val deckId = deck("My greetings")!!.deckId
        PhraseCollectionLauncherKt.openPhraseCollection(host, deckId)
        Robolectric.buildActivity(PhraseCollectionActivity::class.java, next()).setup().use {
            exercise(it.get(), deckId, listOf("el-hello", "el-good-evening"), listOf("Hello!", "¡Hola!", "Good evening.", "Buenas noches."))
        }
    }

    /** A picture collection: the same with its pictures, shown also without their texts. */
    @Test
    fun aPictureCollection() {
        val deckId = deck("My fruit")!!.deckId
        PictureCollectionLauncherKt.openPictureCollection(host, deckId)
        Robolectric.buildActivity(PictureCollectionActivity::class.java, next()).setup().use {
            ScreenNodes.awaitText(it.get(), "apple")
            ScreenNodes.click(it.get(), "Pictures")
            assertTrue("apple" !in ScreenNodes.texts(it.get()))
            // The pictures stay alone through selection mode.
            ScreenNodes.click(it.get(), "Select")
            ScreenNodes.click(it.get(), "Cancel")
            assertTrue("apple" !in ScreenNodes.texts(it.get()))
            ScreenNodes.click(it.get(), "Pictures")
            exercise(it.get(), deckId, listOf("el-apple", "el-banana"), listOf("apple", "manzana", "banana", "plátano"))
        }
    }

    /** A collection screen's job, from its first item's texts on: see, play, move, learn, remove (to the empty state), rename, delete. */
    private fun exercise(screen: Activity, deckId: Int, ids: List<String>, texts: List<String>) {
        host = screen
        StandInServer.connected()
        val shown = ScreenNodes.awaitText(screen, texts[0])
        assertTrue(shown.toString(), shown.containsAll(texts))
        // A tap plays the item's audio.
        ScreenNodes.click(screen, texts[0])
        val player = KoinJavaComponent.get<ExoPlayer>(ExoPlayer::class.java, named("ExoPlayerOneShotPlayer"))
        assertEquals(ids[0], awaitValue({ player.currentMediaItem?.mediaId }) { m -> m != null })
        // The first item moves down.
        ScreenNodes.click(screen, "[Sort Order]")
        assertEquals(ids.reversed(), awaitValue({ cards(deckId) }) { c -> c == ids.reversed() })
        for ((activity, screenClass) in listOf("Flash Cards" to ChallengeActivity::class.java, "Audio Lesson" to GaldaRaActivity::class.java)) {
            ScreenNodes.click(screen, "Start Activity")
            ScreenNodes.click(screen, activity)
            awaitValue({ Shadows.shadowOf(screen).peekNextStartedActivity() }) { i -> i != null }
            assertEquals(screenClass.name, next()!!.component!!.className)
        }
        // The first item, now the other one, goes after the confirmation (the dialog's button is the last "Remove").
        ScreenNodes.click(screen, "Remove")
        ScreenNodes.click(screen, "Remove", ScreenNodes.texts(screen).count { t -> t == "Remove" } - 1)
        assertEquals(ids.take(1), awaitValue({ cards(deckId) }) { c -> c == ids.take(1) })
        // The last one goes too: the empty state shows alone.
        awaitValue({ ScreenNodes.texts(screen) }) { t -> texts[2] !in t }
        ScreenNodes.click(screen, "Remove")
        ScreenNodes.click(screen, "Remove", ScreenNodes.texts(screen).count { t -> t == "Remove" } - 1)
        val empty = awaitValue({ ScreenNodes.texts(screen) }) { t -> "Not Currently Available in this Language" in t }
        assertTrue(empty.toString(), "Not Currently Available in this Language" in empty && "Start Activity" !in empty && "Select" !in empty)
        fun menu(item: String) {
            ScreenNodes.click(screen, "[Menu]")
            ScreenNodes.click(screen, item)
        }
        menu("Rename Collection")
        ScreenNodes.type(screen, "My favourites")
        ScreenNodes.click(screen, "Save")
        ScreenNodes.awaitText(screen, "My favourites")
        menu("Delete Collection")
        ScreenNodes.click(screen, "Delete")
        assertTrue(awaitValue({ screen.isFinishing }) { f -> f })
        assertEquals(null, deck("My favourites"))
    }
}
