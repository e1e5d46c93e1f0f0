package org.jw.jwlanguage.feature.scene

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.category.SceneLauncher
import app.content3.ContentRepository4
import app.core.CmsFileStorage
import app.onboarding.InstallOrUpgradeAppViewModel
import java.io.File
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.feature.pictures.PicturesActivity
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/**
 * The scene screen, opened as the pictures screen opens a scene, loads the scene page (the web files
 * the app install copies from assets/web) into its WebView, and the page's load script carries the
 * scene's SVG.
 */
@RunWith(RobolectricTestRunner::class)
class SceneActivityTest {

    @Test
    fun aSceneLoadsItsPageInTheWebView() {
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
        Robolectric.buildActivity(SceneActivity::class.java, Shadows.shadowOf(host).nextStartedActivity).setup().use {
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
}
