package org.jw.jwlanguage.feature

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.view.View
import app.audio2.ChallengeManager
import app.audio2.AudioInjections
import app.challenge.ChallengeLauncher
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker
import challenge.ChallengeContent
import challenge.ChallengeType
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.Element
import org.jw.jwlanguage.data.model.publication.ElementLanguage
import org.jw.jwlanguage.data.model.publication.ElementType
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.feature.challenge.ChallengeActivity
import app.content2.FileInfo
import app.content2.VideoCardItem
import app.content2.VideoItem
import app.core.CmsFileStorage
import app.downloads.ContentType
import app.downloads.InstalledContent
import app.network.NetworkCapabilities2
import app.ui.homeScreenCallbacks
import kotlinx.collections.immutable.persistentListOf
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.feature.home.HomeActivity
import org.jw.jwlanguage.feature.video.VideoActivity
import java.io.File
import java.math.BigDecimal
import app.content3.ElementRepository2
import app.content3.FlashcardRepository
import app.galdara.GaldaRaFragment
import app.galdara.GaldaRaLauncherKt
import app.grammar.GrammarLauncher
import org.jw.jwlanguage.feature.galdara.GaldaRaActivity
import org.jw.jwlanguage.feature.grammar.GrammarActivity
import org.jw.jwlanguage.service.audio.persistent.PersistentAudioService
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import android.speech.tts.TextToSpeech
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/** The learning activities start from the intents the app's own launchers build. */
@RunWith(RobolectricTestRunner::class)
class LearningActivitiesTest {

    private fun started(launch: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        launch(host)
        return Shadows.shadowOf(host).nextStartedActivity
    }

    /**
     * A phrase collection's flashcard session. No content is installed in tests, so four phrases are written
     * through the publication DAOs and put in a deck through the app's FlashcardRepository.
     */
    @Test
    fun aChallengeSessionRunsToItsSummary() {
        val ids = (1..4).map { "phrase$it" }
        // The publication database the element lookups read (AudioInjections keeps the first one it was given).
        val db = AudioInjections.getDatabase().getSceneDatabase(true)
        PublicationDaoFactory.getElementDAO(db, true).insertElements(
            ids.mapIndexed { i, id -> Element(id, "phrases", i, ElementType.Example.id, null, 2, null, null) })
        // Each text's audio: a CmsFile row, not yet downloaded, named by the ElementLanguage's audio id.
        PublicationDaoFactory.getCmsFileDAO(db, true).insertCmsFiles(ids.flatMap { id -> listOf("e", "s").map {
            CmsFile(0, "aud-$id-$it", "1", FileStatus.AVAILABLE, FilePurpose.AUDIO, FileType.MP3, "/audio/$id-$it.mp3",
                null, "$id-$it.mp3", 0L, 0, 0, null, null, 0, it) } })
        PublicationDaoFactory.getElementLanguageDAO(db, true).insertElementLanguages(
            ids.flatMap { id -> listOf("e", "s").map { ElementLanguage(id, it, "$id $it", null, null, "aud-$id-$it", null, null) } })
        val decks = KoinJavaComponent.get<FlashcardRepository>(FlashcardRepository::class.java)
        val deckId = decks.createDeck("Phrases", "e", "s", null, false, false).deckId
        val elements = KoinJavaComponent.get<ElementRepository2>(ElementRepository2::class.java)
        decks.addCardsToDeck(ids.map { elements.getElementPair(it, "e", "s") }, deckId)
        // Putting the phrases in the deck queues their audio's download.
        val downloads = DownloadCmsFilesWorker.workManager.value
        for (i in 1..50) if (downloads.getWorkInfosByTag(DownloadCmsFilesWorker::class.java.name).get().isEmpty()) Thread.sleep(100)
        assertTrue(downloads.getWorkInfosByTag(DownloadCmsFilesWorker::class.java.name).get().isNotEmpty())
        val content = ChallengeContent(ChallengeType.FLASHCARD, EntityType.COLLECTION, null, deckId, "s", false)
        val session = KoinJavaComponent.get<ChallengeManager>(ChallengeManager::class.java).createChallenge(content)
        val intent = started { ChallengeLauncher.launch(it, session.id) }
        Robolectric.buildActivity(ChallengeActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // Each flashcard shows a phrase in one language and "Reveal Answer", then the phrase in the other language and
            // "Correct"/"Incorrect"; the first is answered wrong, the others right, until the session ends in its summary.
            var answered = 0
            while ("Try Again" !in awaitValue({ ScreenNodes.texts(activity) }) { "Reveal Answer" in it || "Try Again" in it }) {
                val card = ScreenNodes.texts(activity)
                val phrase = card.single { it.matches(Regex("phrase\\d [es]")) }.substringBefore(' ')
                assertTrue(card.toString(), "Correct" !in card)
                ScreenNodes.tapView(activity, "Reveal Answer")
                assertTrue(ScreenNodes.awaitText(activity, "Incorrect").containsAll(listOf("$phrase e", "$phrase s")))
                ScreenNodes.tapView(activity, if (answered++ == 0) "Incorrect" else "Correct")
            }
            assertTrue(answered > 1)
            val summary = ScreenNodes.texts(activity)
            assertTrue(summary.containsAll(listOf("${answered - 1} Correct", "1 Incorrect", "Try Again", "Different Activity")))
            // "Try Again" starts a new session of the same phrases.
            ScreenNodes.tapView(activity, "Try Again")
            val next = awaitValue({ Shadows.shadowOf(activity).nextStartedActivity }) { it != null }
            assertEquals(ChallengeActivity::class.java.name, next.component!!.className)
        }
    }

    /**
     * The grammar screen on a phone, over the shipped content: its tags, a tag's sentences, a sentence's permutation,
     * which the text-to-speech engine speaks, and back to the tags.
     */
    @Test
    fun theGrammarScreenShowsTagsSentencesAndPermutations() {
        ShippedContent.install("e", "s")
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("es"))
        val intent = started { GrammarLauncher.launch(it, null, null, null, true) }
        Robolectric.buildActivity(GrammarActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertTrue(ScreenNodes.awaitText(activity, "Food").contains("Greetings"))
            // No spinner is left open once the content is loaded.
            assertEquals(null, activity.supportFragmentManager.findFragmentByTag("ModalSpinnerDialogFragment"))
            ScreenNodes.tapView(activity, "Food")
            ScreenNodes.awaitText(activity, "I like fruit")
            ScreenNodes.tapView(activity, "I like fruit")
            assertTrue(ScreenNodes.awaitText(activity, "Me gustan las manzanas.").contains("I like apples."))
            // The engine is bound (Robolectric leaves that to the test); a tap on the sentence speaks it.
            val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
            Shadows.shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
            val spoken = awaitValue({ ScreenNodes.tapView(activity, "Me gustan las manzanas."); Shadows.shadowOf(tts).lastSpokenText }) { it != null }
            assertEquals("Me gustan las manzanas.", spoken)
            activity.onBackPressedDispatcher.onBackPressed()
            ScreenNodes.awaitText(activity, "I like fruit")
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(ScreenNodes.awaitText(activity, "Food").contains("Greetings"))
        }
    }

    /** The home screen plays a video whose file is on the device. */
    @Test
    fun theVideoPlayerStarts() {
        val file = FileInfo(1, "videoFile", "1", FileStatus.INSTALLED, FilePurpose.VIDEO, FileType.VIDEO_MP4, null,
            "/video/v1.mp4", null, 0L, 0, 0, null, null, 0, "s", CrudType.INSERT)
        val path = KoinJavaComponent.get<CmsFileStorage>(CmsFileStorage::class.java).buildDataPath(file)
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(0))
        val state = InstalledContent(ContentKey("v1", ContentType.Video, "e", "s"), BigDecimal.ZERO, "1",
            FileStatus.INSTALLED, NetworkCapabilities2.DISCONNECTED.value as NetworkCapabilities2)
        val video = VideoCardItem(state, null, VideoItem("v1", 0, null, CrudType.INSERT), null, "Video", file, null,
            persistentListOf<Any>())
        val home = Robolectric.buildActivity(HomeActivity::class.java).create().get()
        // The home screen's callback for a video card on the device.
        @Suppress("UNCHECKED_CAST")
        (homeScreenCallbacks(home.viewModel, home).onNavigateToVideo as (Any?) -> Any?).invoke(video)
        val intent = Shadows.shadowOf(home).nextStartedActivity
        Robolectric.buildActivity(VideoActivity::class.java, intent).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            // The player's video view was handed the installed file.
            assertEquals(path, Shadows.shadowOf(controller.get().videoView).videoURIString)
        }
    }

    @Test
    fun theAudioLessonScreenStartsForAnEmptyDeck() {
        val decks = KoinJavaComponent.get<FlashcardRepository>(FlashcardRepository::class.java)
        // The new deck's property rows (one per key, the lesson's last card) are all written.
        val failedWrites = ArrayList<Throwable>()
        val log = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (t is SQLiteException) failedWrites += t }
        }
        Timber.plant(log)
        val deck = try { decks.createDeck("Lesson", "e", "s", null, false, false) } finally { Timber.uproot(log) }
        assertEquals(emptyList<Throwable>(), failedWrites)
        val intent = started { GaldaRaLauncherKt.launchGaldaRa(it, deck.deckId) }
        Robolectric.buildActivity(GaldaRaActivity::class.java, intent).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val fragment = controller.get().supportFragmentManager.findFragmentByTag(GaldaRaFragment::class.java.name) as GaldaRaFragment
            // The deck has no cards: the lesson says that no phrases were found.
            assertEquals(View.VISIBLE, fragment.noPhrasesFoundText.visibility)
        }
    }

    @Test
    fun theOlderAudioLessonsServiceStartsInTheForeground() {
        // It opens its pauses' silent asset, then shows its notification.
        val service = Robolectric.buildService(PersistentAudioService::class.java).create().startCommand(0, 1).get()
        assertEquals(103, Shadows.shadowOf(service).lastForegroundNotificationId)
    }
}
