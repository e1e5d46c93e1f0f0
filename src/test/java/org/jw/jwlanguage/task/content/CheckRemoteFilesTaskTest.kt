package org.jw.jwlanguage.task.content

import java.net.ServerSocket
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.robolectric.RobolectricTestRunner

/** The remote check of an audio file that the player would stream. */
@RunWith(RobolectricTestRunner::class)
class CheckRemoteFilesTaskTest {

    @Test
    fun aFileWhoseServerCannotBeReachedIsNotReportedReachable() {
        // A port that was just free: the HEAD request's connection is refused.
        val port = ServerSocket(0).use { it.localPort }
        val cmsFile = CmsFile(1, "aud-s-hello", "1", FileStatus.AVAILABLE, FilePurpose.AUDIO, FileType.MP3,
            "http://127.0.0.1:$port/media/s/aud-s-hello.mp3", null, "aud-s-hello.mp3", 0, 0, 0, null, null, 0, "s")
        assertFalse(CheckRemoteFilesTask.create(cmsFile).call())
    }
}
