/*
 * Installs shipped content for the codes e and s, then copies the market scene's compressed SVG to
 * the data path the storage builds for that file and marks the file installed. An element pair
 * view is then asked for an image view at 120 by 90, and the drawable's intrinsic size must equal
 * that request rather than the SVG's own size.
 */
package org.jw.jwlanguage

import app.content3.ContentRepository4
import app.core.CmsFileStorage
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.testing.ShippedContent
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The image view of a picture element whose SVG is installed. */
@RunWith(RobolectricTestRunner::class)
class PictureElementImageViewTest {

    @Test
    fun thePictureIsDrawnAtTheRequestedSize() {
        ShippedContent.install("e", "s")
        // The shipped SVG (300 by 200), installed as its download leaves it.
        val files = KoinJavaComponent.get<ContentRepository4>(ContentRepository4::class.java)
        val picture = files.findItemByCmsId("svg-scene-market")!!
        // The relative path resolves from the test's working directory; overwrite is true, so a
        // copy left by an earlier run is replaced.
        File("../../stubs/content/media/common/svg-scene-market.svgz").copyTo(File(KoinJavaComponent.get<CmsFileStorage>(CmsFileStorage::class.java).buildDataPath(picture)).apply { parentFile!!.mkdirs() }, true)
        files.updateStatusById(picture.cmsFileId, FileStatus.INSTALLED)
        val view = ElementPairView(elementId = "el-market", pictureFileCmsFileId = picture.cmsFileId)
            .createImageViewForPictureElement(RuntimeEnvironment.getApplication(), 120f, 90f)
        // Comparing pairs reports both dimensions at once when the check fails.
        assertEquals(120 to 90, view.drawable.intrinsicWidth to view.drawable.intrinsicHeight)
    }
}
