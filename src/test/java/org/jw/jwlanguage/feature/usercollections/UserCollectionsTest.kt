package org.jw.jwlanguage.feature.usercollections

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.jw.jwlanguage.R
import app.content.PhraseCollectionLauncherKt
import app.content.PhraseDocumentLauncher
import app.content.ReadyState
import app.content3.FlashcardRepository
import app.audio2.ZentaBexRepository
import app.content3.StoragePaths
import app.deck.AudioEntityFactory
import app.deck.Card
import app.deck.PlaybackSegment
import app.deck.SortedSection
import app.galdara.GaldaRaFragment
import app.zentabex.ZentaBexFragment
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/**
 * The collections screens over two collections made on the document screens from the shipped
 * content (English with Spanish): "My greetings", two phrases, and "My fruit", two pictures.
 */
@RunWith(RobolectricTestRunner::class)
class UserCollectionsTest {

    private val decks get() = KoinJavaComponent.get<FlashcardRepository>(FlashcardRepository::class.java)
    private lateinit var host: Activity

    private fun deck(label: String) = (decks.getDecksForLanguages("e", "s") as List<DeckPreview>).firstOrNull { it.label == label }

    private fun cards(deckId: Int) = (decks.getDeck(deckId)?.nonInverseCards as List<Card>?)?.map { it.primaryText }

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

    /** With every collection deleted the screen says none exist; one made then is listed once the decks reload. */
    @Test
    fun aCollectionMadeWhenNoneExistIsListed() {
        val ids = setOf(deck("My greetings")!!.deckId, deck("My fruit")!!.deckId)
        runBlocking { decks.deleteDecksById(ids, false) }
        Robolectric.buildActivity(UserCollectionsActivity::class.java).setup().use {
            val viewModel = it.get().viewModel
            assertTrue(awaitValue({ viewModel.uiState.value }) { s -> s is app.player.coroutines.NoUserCollectionsExist } is app.player.coroutines.NoUserCollectionsExist)
            decks.createDeck("My verbs", "e", "s", null, false, false)
            assertTrue(awaitValue({ viewModel.uiState.value }) { s -> s is app.player.coroutines.ReadyState } is app.player.coroutines.ReadyState)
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

    /** A phrase collection whose deck is replaced by one of the same name (as a restored backup does) follows it there. */
    @Test
    fun aPhraseCollectionFollowsItsNameToANewDeck() {
        val deckId = deck("My greetings")!!.deckId
        PhraseCollectionLauncherKt.openPhraseCollection(host, deckId)
        Robolectric.buildActivity(PhraseCollectionActivity::class.java, next()).setup().use {
            ScreenNodes.awaitText(it.get(), "Hello!")
            runBlocking { decks.deleteDecksById(setOf(deckId), false) }
            val newId = decks.createDeck("My greetings", "e", "s", null, false, false).deckId
            assertEquals(newId, awaitValue({ it.get().viewModel.deckId }) { id -> id == newId })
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

    /**
     * A phrase collection's audio lesson: "Edit" lists its sequences, where a custom sequence (English, Spanish) is made
     * and saved, and the lesson's header follows it; opened again, its items change type and speed, and one goes.
     */
    @Test
    fun anAudioLessonSequenceIsEditedFromTheLesson() {
        // A suggested sequence (Spanish, pause, English), selected, as the install makes them.
        val sequences = KoinJavaComponent.get<ZentaBexRepository>(ZentaBexRepository::class.java)
        val speed = KoinJavaComponent.get<StoragePaths>(StoragePaths::class.java).findFullSpeed()
        val suggested = sequences.createSequence(listOf(AudioEntityFactory.createWithLookupAlt(0, 0, speed),
            AudioEntityFactory.createDefault(0, 1), AudioEntityFactory.createWithLookup(0, 2, speed)), true)
        sequences.selectSequence(suggested)
        PhraseCollectionLauncherKt.openPhraseCollection(host, deck("My greetings")!!.deckId)
        Robolectric.buildActivity(PhraseCollectionActivity::class.java, next()).setup().use {
            host = it.get()
            ScreenNodes.click(host, "Start Activity")
            ScreenNodes.click(host, "Audio Lesson")
            awaitValue({ Shadows.shadowOf(host).peekNextStartedActivity() }) { i -> i != null }
        }
        Robolectric.buildActivity(GaldaRaActivity::class.java, next()).setup().use {
            val lesson = it.get()
            fun shown(v: View): List<String> = if (!v.isShown) emptyList() else if (v is TextView) listOfNotNull(v.text.toString().ifEmpty { null })
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { i -> shown(g.getChildAt(i)) } } ?: emptyList()
            val header = { (lesson.supportFragmentManager.fragments.single() as GaldaRaFragment).zentaBexWidget.recyclerView }
            val list = { lesson.findViewById<RecyclerView>(R.id.zentaBexRecyclerViewId) }
            val custom = { shown(list()).let { t -> t.subList(t.indexOf("Custom Sequences") + 1, t.indexOf("Create Custom Sequence")) } }
            fun add(item: String) {
                ScreenNodes.tapView(lesson, "Add Sequence Item")
                val menu = ShadowPopupMenu.getLatestPopupMenu()
                Shadows.shadowOf(menu).onMenuItemClickListener.onMenuItemClick((0 until menu.menu.size()).map { i -> menu.menu.getItem(i) }.single { m -> m.title == item })
                menu.dismiss()
            }
            fun choose(row: Int, spinner: Int, position: Int) {
                list().findViewHolderForAdapterPosition(row)!!.itemView.findViewById<Spinner>(spinner).setSelection(position)
                ShadowLooper.idleMainLooper()
            }
            assertEquals(listOf("Spanish", "English"), awaitValue({ shown(header()) }) { t -> t.isNotEmpty() })
            ScreenNodes.tapView(lesson, "Edit")
            ScreenNodes.awaitText(lesson, "Create Custom Sequence")
            ScreenNodes.tapView(lesson, "Create Custom Sequence")
            add("English")
            add("Spanish")
            ScreenNodes.tapView(lesson, "Save")
            // The new sequence is listed and selected; "Done" returns to the lesson, whose header shows it.
            assertEquals(listOf("English", "Spanish"), awaitValue({ if ("Custom Sequences" in ScreenNodes.texts(lesson)) custom() else null }) { c -> !c.isNullOrEmpty() })
            ScreenNodes.tapView(lesson, "Done")
            assertEquals(listOf("English", "Spanish"), awaitValue({ shown(header()) }) { t -> t == listOf("English", "Spanish") })
            // With the suggested sequence chosen again, a tap on the custom one opens it in the editor.
            ScreenNodes.tapView(lesson, "Edit")
            ScreenNodes.awaitText(lesson, "Custom Sequences")
            val rows = list().let { l -> (0 until l.childCount).map { i -> l.getChildAt(i) }.filter { r -> r.findViewById<View>(R.id.radio_button) != null } }
            rows[0].findViewById<RadioButton>(R.id.radio_button).performClick()
            val sequencesScreen = lesson.supportFragmentManager.fragments.single() as ZentaBexFragment
            awaitValue({ sequencesScreen.viewModel.adapter.sequenceState.zentaBexId }) { id -> id == suggested.id }
            rows[1].performClick()
            ScreenNodes.awaitText(lesson, "Add Sequence Item")
            // English becomes Spanish, the Spanish item slows down, and a pause added by mistake goes.
            add("Pause")
            choose(0, R.id.zentaBexItemTypeSpinner, 1)
            choose(1, R.id.zentaBexItemAudioSpeedSpinner, 1)
            choose(2, R.id.zentaBexItemTypeSpinner, 3)
            ScreenNodes.tapView(lesson, "Save")
            assertEquals(listOf("Spanish", "Spanish"), awaitValue({ if ("Custom Sequences" in ScreenNodes.texts(lesson)) custom() else null }) { c -> c == listOf("Spanish", "Spanish") })
            val saved = (sequences.getSelected() as SortedSection).items.map { s -> s as PlaybackSegment; s.target to s.audioSpeedLookup.naturalKey }
            assertEquals(listOf(true to "FULL", true to "THREE_QUARTERS"), saved)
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
        // The card left and its inverse are numbered afresh, once each.
        val orders = { ((decks.getDeck(deckId) as Deck).cards as List<Card>).map { c -> c.sortOrderList } }
        assertEquals(listOf(0, 1), awaitValue(orders) { o -> o == listOf(0, 1) })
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
