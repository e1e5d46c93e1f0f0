package org.jw.jwlanguage.feature.home

import app.content2.VideoCardItem
import app.content3.ContentRepository4
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.feature.video.VideoActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.StandInServer
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows
import java.io.File

/** Home's video from the stand-in content server (a fresh app process: a sandbox shared with other installs keeps their stores). */
@RunWith(FreshAppRunner::class)
class HomeVideoDownloadTest {

    /** A video not on the device: its card asks for a resolution, whose download InstallVideoWorker installs; the card then plays it. */
    @Test
    fun homeDownloadsAVideoThatTheCardThenPlays() {
        val (content, host) = StandInServer.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java, StandInServer.firstLaunch(host)).setup().get()
        ScreenNodes.click(home, "Welcome")
        ScreenNodes.click(home, "240p (0 MB)")
        // Home reloads once the video is installed: its card then names the downloaded file.
        StandInServer.await("the video's install") { (home.viewModel.getHomeState()!!.allTab.videoCardItems.single() as VideoCardItem).isSelectedFileOnDisk() }
        val downloaded = KoinJavaComponent.get<ContentRepository4>(ContentRepository4::class.java).getFileByCmsId("vid-s-welcome").value as File
        assertArrayEquals(File(content, "media/s/vid-s-welcome-240p.mp4").readBytes(), downloaded.readBytes())
        ScreenNodes.click(home, "Welcome")
        Robolectric.buildActivity(VideoActivity::class.java, Shadows.shadowOf(home).nextStartedActivity).setup().use {
            assertEquals(downloaded.path, Shadows.shadowOf(it.get().videoView).videoURIString)
        }
    }
}
