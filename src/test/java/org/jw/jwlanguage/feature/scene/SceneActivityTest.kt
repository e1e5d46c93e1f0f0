package org.jw.jwlanguage.feature.scene

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.audio2.ChallengeManager
import app.category.CategoryDialog
import app.category.SceneLauncher
import app.content3.ContentRepository4
import app.core.CmsFileStorage
import app.downloads2.ActivityMode
import app.onboarding.InstallOrUpgradeAppViewModel
import app.result.Success
import challenge.ChallengeSession
import challenge.ChallengeType
import java.io.File
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.feature.challenge.ChallengeActivity
import org.jw.jwlanguage.feature.pictures.PicturesActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The scene screen, opened as the pictures screen opens a scene, loads the scene page (the web files
 * the app install copies from assets/web) into its WebView, and the page's load script carries the
 * scene's SVG; its activities start on the scene's phrases. Its own sandbox (FreshAppRunner): the challenge
 * screen finds its session through AudioInjections' static ChallengeManager lookup.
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
     * The scene's start button opens the activities sheet; Flash Cards starts a challenge session of the scene's
     * phrases (apple, banana, orange), whose screen shows the first card, and answering it moves on.
     */
    @Test
    fun theSceneStartsFlashCardsOnItsPhrases() {
        sceneScreen().use {
            val scene = it.get()
            awaitValue({ scene.viewModel.contentLiveData.value }) { r -> r is Success<*> }
            scene.sceneStartNewActivityButton.performClick()
            ShadowLooper.idleMainLooper()
            val sheet = scene.supportFragmentManager.findFragmentByTag(CategoryDialog::class.java.name) as CategoryDialog
            sheet.openMode(ActivityMode.FLASHCARDS)
            val started = awaitValue({ Shadows.shadowOf(scene).nextStartedActivity }) { i -> i != null }
            val session = KoinJavaComponent.get<ChallengeManager>(ChallengeManager::class.java)
                .sessions[started.getSerializableExtra("EXTRA_CHALLENGE_SESSION_ID")] as ChallengeSession
            val content = session.challengeSessionConfig.challengeContent
            assertEquals(ChallengeType.FLASHCARD to "scene-market", content.challengeType to content.entityId)
            assertEquals(setOf("el-apple", "el-banana", "el-orange"), content.getTexts())
            Robolectric.buildActivity(ChallengeActivity::class.java, started).setup().use { challenge ->
                val screen = challenge.get()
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
    }
}
