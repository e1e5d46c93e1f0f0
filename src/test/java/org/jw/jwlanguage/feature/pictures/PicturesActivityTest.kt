/*
 * Tests the pictures list screen under Robolectric. Each test installs content for "e" with "s"
 * and then starts PicturesActivity with an explicit intent limited to the app's package, as the
 * home screen does. The first test puts the scene into its downloaded state before the screen is
 * built, so the list sees it as installed and offers "Delete". The second test changes
 * LanguageRepository's regionCodeFlow before and during the screen's life to switch the target
 * language.
 */
package org.jw.jwlanguage.feature.pictures

import android.content.Intent
import app.content3.ContentRepository3
import app.content3.ContentRepository4
import app.content3.LanguageRepository
import app.core.CmsFileStorage
import java.io.File
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.robolectric.RobolectricTestRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.StandInServer
import org.jw.jwlanguage.feature.scene.SceneActivity
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The pictures screen, started as the home screen starts it, shows the shipped scene and picture book, which open their screens. */
@RunWith(RobolectricTestRunner::class)
class PicturesActivityTest {

    @Test
    fun picturesShowsTheSceneAndThePictureBook() {
        ShippedContent.install("e", "s")
        // The scene as its install leaves it: its picture downloaded (the stand-in server's file), its status INSTALLED.
        val files = KoinJavaComponent.get<ContentRepository4>(ContentRepository4::class.java)
        // The CmsFile must exist in the installed content, and the !! fails the test at once
        // otherwise.
        val picture = files.findItemByCmsId("svg-scene-market")!!
        // The stub file is copied to the path CmsFileStorage derives for this CmsFile; mkdirs
        // creates missing folders, and the true flag overwrites an earlier copy.
        File("../../stubs/content/media/common/svg-scene-market.svgz").copyTo(File(KoinJavaComponent.get<CmsFileStorage>(CmsFileStorage::class.java).buildDataPath(picture)).apply { parentFile!!.mkdirs() }, true)
        files.updateStatusById(picture.cmsFileId, FileStatus.INSTALLED)
        // Both the file's status and the scene's content status are set, because the scene counts
        // as installed only with both; createScene returns null on a bad key, which fails here.
        KoinJavaComponent.get<ContentRepository3>(ContentRepository3::class.java).updateStatus(ContentKey.createScene("scene-market", "e", "s")!!, FileStatus.INSTALLED)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PicturesActivity::class.java, Intent(app, PicturesActivity::class.java).setPackage(app.packageName)).setup().use {
            val screen = it.get()
            val texts = ScreenNodes.awaitText(screen, "Fruit")
            // The first two texts are skipped; "Delete" follows the scene's titles because the
            // scene is installed.
            assertEquals(listOf("Scenes", "At the Market", "En el mercado", "Delete", "Pictures", "Fruit"), texts.subList(2, 8))
            ScreenNodes.click(screen, "Fruit")
            assertEquals(PictureDocumentActivity::class.java.name, Shadows.shadowOf(screen).nextStartedActivity.component!!.className)
            // The view model readies the scene, then the screen opens it.
            ScreenNodes.click(screen, "At the Market")
            // The scene opens asynchronously, so the test waits for a queued intent, and peek
            // leaves it for the next line to consume.
            StandInServer.await("the scene") { Shadows.shadowOf(screen).peekNextStartedActivity() != null }
            assertEquals(SceneActivity::class.java.name, Shadows.shadowOf(screen).nextStartedActivity.component!!.className)
        }
    }

    /** A target language without pictures shows their absence; once the user picks one that has them, they show. */
    @Test
    fun picturesShowOnceTheTargetLanguageHasThem() {
        ShippedContent.install("e", "s")
        val languages = KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java)
        // The target language "f" has no pictures in the installed content, and the flow is set
        // before the screen subscribes.
        languages.regionCodeFlow.value = "f"
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PicturesActivity::class.java, Intent(app, PicturesActivity::class.java).setPackage(app.packageName)).setup().use {
            val screen = it.get()
            val absent = "This publication is not yet available in this language."
            assertTrue(absent in ScreenNodes.awaitText(screen, absent))
            // Changing the flow while the screen is running refreshes the list without restarting
            // the activity.
            languages.regionCodeFlow.value = "s"
            assertTrue("Fruit" in ScreenNodes.awaitText(screen, "Fruit"))
        }
    }
}
