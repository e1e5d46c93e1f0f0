package org.jw.jwlanguage.feature.scene

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.audio2.ChallengeManager
import app.category.CategoryDialog
import app.challenge.ChallengeViewHolder
import app.category.SceneLauncher
import app.content3.ContentRepository4
import app.core.CmsFileStorage
import app.downloads2.ActivityMode
import app.onboarding.InstallOrUpgradeAppViewModel
import app.result.Success
import challenge.AnswerMark
import challenge.ChallengeSession
import challenge.ChallengeType
import challenge.ResponseState
import java.io.File
import java.util.concurrent.TimeUnit
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.feature.challenge.ChallengeActivity
import org.jw.jwlanguage.feature.galdara.GaldaRaActivity
import org.jw.jwlanguage.feature.pictures.PicturesActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.StandInServer
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The scene screen, opened as the pictures screen opens a scene, loads the scene page (the web files
 * the app install copies from assets/web) into its WebView, and the page's load script carries the
 * scene's SVG; its activities start on the scene's phrases. Its own sandbox (FreshAppRunner), as a fresh process.
 */
@RunWith(FreshAppRunner::class)
class SceneActivityTest {

    /** The scene "At the Market" installed as its download leaves it; the pictures screen opens it. */
    private fun sceneScreen(): ActivityController<SceneActivity> {
        ShippedContent.install("e", "s")
        // The install screen's view model enqueues the app install, which copies the web files first.
        InstallOrUpgradeAppViewModel(false)
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        awaitValue({ work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING)).get() }) { it.isEmpty() }
        // The scene's picture as its download leaves it: the stand-in server's file at the CmsFile's path, INSTALLED.
        val files = KoinJavaComponent.get<ContentRepository4>(ContentRepository4::class.java)
        val picture = files.findItemByCmsId("svg-scene-market")!!
        val path = KoinJavaComponent.get<CmsFileStorage>(CmsFileStorage::class.java).buildDataPath(picture)
        File("../../stubs/content/media/common/svg-scene-market.svgz").copyTo(File(path).apply { parentFile!!.mkdirs() }, true)
        files.updateStatusById(picture.cmsFileId, FileStatus.INSTALLED)

        val host = Robolectric.buildActivity(PicturesActivity::class.java).create().get()
        SceneLauncher.launch(host, "scene-market")
        return Robolectric.buildActivity(SceneActivity::class.java, Shadows.shadowOf(host).nextStartedActivity).setup()
    }

    @Test
    fun aSceneLoadsItsPageInTheWebView() {
        sceneScreen().use {
            val webView = Shadows.shadowOf(it.get().sceneWebView)
            val page = awaitValue({ webView.lastLoadDataWithBaseURL }) { p -> p != null }!!
            assertTrue(page.baseUrl, page.baseUrl.endsWith("/shippedWebAssets/"))
            assertTrue(page.data.contains("scene.js"))
            // The page's end hands the SVG to the page's script.
            webView.webViewClient.onPageFinished(it.get().sceneWebView, page.baseUrl)
            val script = webView.lastEvaluatedJavascript
            assertTrue(script.startsWith("nativeLoadSVGString(") && script.contains("data-name=\"apple\""))
        }
    }

    /**
     * The challenge screen that [mode]'s row starts in the activities sheet, which the scene's start button opens;
     * [use] gets the screen's intent and the screen.
     */
    private fun challengeFromScene(mode: ActivityMode, use: (Intent, ChallengeActivity) -> Unit) {
        sceneScreen().use {
            val scene = it.get()
            awaitValue({ scene.viewModel.contentLiveData.value }) { r -> r is Success<*> }
            scene.sceneStartNewActivityButton.performClick()
            ShadowLooper.idleMainLooper()
            val sheet = scene.supportFragmentManager.findFragmentByTag(CategoryDialog::class.java.name) as CategoryDialog
            sheet.openMode(mode)
            val started = awaitValue({ Shadows.shadowOf(scene).nextStartedActivity }) { i -> i != null }
            Robolectric.buildActivity(ChallengeActivity::class.java, started).setup().use { c -> use(started, c.get()) }
        }
    }

    /** The cells of the challenge shown (the options of Look, the pictures and phrases of Match), as laid out. */
    private fun cells(screen: ChallengeActivity): List<ChallengeViewHolder> {
        fun list(v: View): RecyclerView? = if (!v.isShown) null else v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        ShadowLooper.idleMainLooper()
        val cells = list(screen.window.decorView) ?: return emptyList()
        return (0 until cells.childCount).map { cells.getChildViewHolder(cells.getChildAt(it)) as ChallengeViewHolder }
    }

    /**
     * The scene's start button opens the activities sheet; Flash Cards starts a challenge session of the scene's
     * phrases (apple, banana, orange), whose screen shows the first card, and answering it moves on.
     */
    @Test
    fun theSceneStartsFlashCardsOnItsPhrases() {
        challengeFromScene(ActivityMode.FLASHCARDS) { started, screen ->
            val session = KoinJavaComponent.get<ChallengeManager>(ChallengeManager::class.java)
                .sessions[started.getSerializableExtra("EXTRA_CHALLENGE_SESSION_ID")] as ChallengeSession
            val content = session.challengeSessionConfig.challengeContent
            assertEquals(ChallengeType.FLASHCARD to "scene-market", content.challengeType to content.entityId)
            assertEquals(setOf("el-apple", "el-banana", "el-orange"), content.getTexts())
            val fruit = listOf("apple", "banana", "orange", "manzana", "plátano", "naranja")
            val card = awaitValue({ ScreenNodes.texts(screen) }) { t -> "Reveal Answer" in t }
            assertTrue(card.toString(), card.any { t -> t in fruit })
            ScreenNodes.tapView(screen, "Reveal Answer")
            assertTrue("Reveal Answer" !in ScreenNodes.awaitText(screen, "Correct"))
            ScreenNodes.tapView(screen, "Correct")
            // The session has a card per phrase: the next one follows.
            val next = awaitValue({ ScreenNodes.texts(screen) }) { t -> "Reveal Answer" in t }
            assertTrue(next.toString(), "Reveal Answer" in next && "Correct" !in next)
        }
    }

    /**
     * Look from the scene's sheet asks for one of the scene's phrases among all three (a Spanish phrase to find among
     * the pictures, or a picture among the phrases); tapping the right one moves on to the next question.
     */
    @Test
    fun theSceneStartsLookOnItsPhrases() {
        challengeFromScene(ActivityMode.LOOK) { _, screen ->
            val options = awaitValue({ cells(screen) }) { c -> c.size == 3 }
            assertEquals(setOf("el-apple", "el-banana", "el-orange"), options.map { c -> c.item!!.elementPair!!.elementId }.toSet())
            val right = options.single { c -> c.item!!.isAdvanceable }
            assertTrue(right.item!!.elementPair!!.targetTextContent in ScreenNodes.texts(screen))
            right.itemView.performClick()
            // Once the answer's audio and feedback are over, the next question shows its options, none answered yet.
            val next = awaitValue({ cells(screen) }) { c -> c.isNotEmpty() && c.all { n -> n.item!!.responseState == ResponseState.UNANSWERED } }
            assertEquals(listOf(1, 0), listOf(next.count { c -> c.item!!.isAdvanceable }, next.count { c -> options.any { o -> o.item === c.item } }))
        }
    }

    /**
     * Match from the scene's sheet shows the scene's three pictures and their Spanish phrases; each pair tapped is
     * matched and put aside, the next pair can be tapped, and the last ends the session in its summary.
     */
    @Test
    @Config(qualifiers = "w400dp-h780dp")
    fun theSceneStartsMatchOnItsPhrases() {
        challengeFromScene(ActivityMode.MATCH) { _, screen ->
            assertTrue(ScreenNodes.awaitText(screen, "Select matching words and pictures").containsAll(listOf("manzana", "plátano", "naranja")))
            val cells = awaitValue({ cells(screen) }) { c -> c.size == 6 }
            for (pair in cells.groupBy { c -> c.item!!.elementPair!!.elementId }.values) {
                assertEquals(setOf(0, 1), pair.map { c -> c.viewType }.toSet())
                val items = pair.map { c -> c.item!! }
                pair.forEach { c -> c.itemView.performClick() }
                assertEquals(listOf(AnswerMark.NEVER, AnswerMark.NEVER), awaitValue({ items.map { i -> i.displayState } }) { m -> m.all { it == AnswerMark.NEVER } })
            }
            assertTrue(ScreenNodes.awaitText(screen, "3 Correct").containsAll(listOf("0 Incorrect", "Try Again")))
        }
    }

    /**
     * On a first visit the start button shows once an element was tapped and heard; it opens the sheet of activities,
     * whose "Audio Lesson" row opens the audio lesson on the scene's phrases.
     */
    @Test
    fun theStartActivitySheetOpensTheScenesAudioLesson() {
        sceneScreen().use {
            val scene = it.get()
            awaitValue({ scene.renderData }) { r -> r != null }
            // The page's script calls the activity on a tap; the action ends 0.5 s after its audio stops (or 2 s
            // after the no-audio message), as time passes.
            scene.onSceneElementTapped("apple")
            awaitValue({ ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); ScreenNodes.texts(scene) }) { t -> "Start Activity" in t }
            ScreenNodes.tapView(scene, "Start Activity")
            assertTrue(ScreenNodes.awaitText(scene, "Audio Lesson").containsAll(listOf("Practice your words", "Test your knowledge", "Look")))
            ScreenNodes.tapView(scene, "Audio Lesson")
            val started = awaitValue({ Shadows.shadowOf(scene).nextStartedActivity }) { i -> i != null }
            Robolectric.buildActivity(GaldaRaActivity::class.java, started).setup().use { l ->
                // A card per phrase, the first showing "apple" (its Spanish half shows on inverse cards); Next moves on.
                val lesson = l.get()
                assertTrue(ScreenNodes.awaitText(lesson, "1/3 - Fruit").contains("apple"))
                for ((page, phrase) in listOf(2 to "banana", 3 to "orange")) {
                    lesson.findViewById<View>(R.id.audio_playback_next).performClick()
                    assertTrue(ScreenNodes.awaitText(lesson, "$page/3 - Fruit").contains(phrase))
                }
            }
        }
    }

    /**
     * Listen from the scene's sheet plays one of the scene's phrases and shows the scene's three pictures; tapping the
     * picture of the phrase played moves on to the next question, whose phrase plays in turn.
     */
    @Test
    fun theSceneStartsListenOnItsPhrases() {
        StandInServer.connected()
        challengeFromScene(ActivityMode.LISTEN) { _, screen ->
            ScreenNodes.awaitText(screen, "Choose the picture that matches the audio")
            val player = KoinJavaComponent.get<ExoPlayer>(ExoPlayer::class.java, named("ExoPlayerOneShotPlayer"))
            // The one-shot player is handed the right answer's phrase once the question has faded in (the clock moves on).
            fun plays(right: ChallengeViewHolder) = right.item!!.elementPair!!.elementId.let { id ->
                assertEquals(id, awaitValue({ ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); player.currentMediaItem?.mediaId }) { m -> m == id }) }
            val options = awaitValue({ cells(screen) }) { c -> c.size == 3 }
            assertEquals(setOf("el-apple", "el-banana", "el-orange"), options.map { c -> c.item!!.elementPair!!.elementId }.toSet())
            val right = options.single { c -> c.item!!.isAdvanceable }
            plays(right)
            right.itemView.performClick()
            // Once the feedback is over, the next question shows its own pictures and plays its phrase.
            val next = awaitValue({ ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); cells(screen) }) { c -> c.isNotEmpty() && c.none { n -> options.any { o -> o.item === n.item } } }
            plays(next.single { c -> c.item!!.isAdvanceable })
        }
    }
}
