package org.jw.jwlanguage.feature.pictures

import android.content.Intent
import app.pictures.SceneCardModel
import app.downloads2.DocumentCard
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pictures screen, started as the home screen starts it, shows the shipped scene and picture book. */
@RunWith(RobolectricTestRunner::class)
class PicturesActivityTest {

    @Test
    fun picturesShowsTheSceneAndThePictureBook() {
        ShippedContent.install("e", "s")
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PicturesActivity::class.java, Intent(app, PicturesActivity::class.java).setPackage(app.packageName)).setup().use {
            val state = awaitValue({ it.get().viewModel.currentState() }) { s -> s != null }!!
            assertEquals(listOf("scene-market"), state.allTab.allSceneCardModels.map { c -> (c as SceneCardModel).scenePairView.sceneId })
            assertEquals(listOf("doc-fruit"), state.allTab.allPictureDocumentCards.map { c -> (c as DocumentCard).getContentKey().contentId })
        }
    }
}
