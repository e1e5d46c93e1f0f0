package org.jw.jwlanguage.global.task

import app.content3.ContentRepository2
import app.content3.ContentRepository4
import app.core.ContentLoader
import app.core.ViewModelState
import app.ui.ReadyState
import app.ui.homeScreenCallbacks
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.model.ContentKey
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.feature.home.HomeActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.StandInServer
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import java.io.File

/** Home's download, "download all" and delete run the content workers against the stand-in content server (a fresh app process). */
@RunWith(FreshAppRunner::class)
class ContentWorkersTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun homeInstallsDownloadsAllAndUninstallsContent() {
        // Robolectric's log output goes to standard output, so the workers' logs show in the test
        // run.
        ShadowLog.stream = System.out
        val (content, host) = StandInServer.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java, StandInServer.firstLaunch(host)).setup().get()
        // The callbacks and repositories are taken only after the view model's state reaches
        // ReadyState.
        StandInServer.await("the home screen") { home.viewModel.uiState.value is ReadyState }
        val callbacks = homeScreenCallbacks(home.viewModel, home)
        val documents = KoinJavaComponent.get<ContentRepository2>(ContentRepository2::class.java)
        val files = KoinJavaComponent.get<ContentRepository4>(ContentRepository4::class.java)
        // Null when the repository has no document pair for the key.
        fun status(key: ContentKey) = documents.findDocumentPair(key)?.getStatus()
        // createDocument returns a nullable key, so the test fails at once if it cannot be built.
        val greetings = ContentKey.createDocument("doc-greetings", "e", "s", false)!!

        // (1) The phrase document's download, confirmed over cellular data (the QA setting's fake cellular connection):
        // InstallDocumentWorker fetches its audio from the media host.
        val connection = KoinJavaComponent.get<ContentLoader>(ContentLoader::class.java) as ViewModelState
        // Turning on the fake cellular flag before the request makes home ask for confirmation
        // instead of downloading at once.
        connection.fakeCellularFlow.value.value = true
        (callbacks.onDownloadRequested as (Any?) -> Unit)(greetings)
        StandInServer.await("the cellular confirmation") { home.viewModel.getHomeState()?.modalMessageUiState?.confirmationMessage != null }
        // Cleared once the prompt shows, so the later steps run without the fake cellular
        // connection.
        connection.fakeCellularFlow.value.value = false
        // Answers yes with the same confirmation message home holds, as a tap on the dialog would.
        callbacks.modalMessageCallbacks.onDismissConfirmationWithPositiveAnswer.invoke(home.viewModel.getHomeState()!!.modalMessageUiState.confirmationMessage)
        StandInServer.await("the document's install") { status(greetings) == FileStatus.INSTALLED }
        val hello = files.getFileByCmsId("aud-s-hello").value as File
        // The installed audio must match the media host's copy byte for byte.
        assertArrayEquals(File(content, "media/s/aud-s-hello.mp3").readBytes(), hello.readBytes())

        // (2) "Download all": DownloadAllContentWorker installs the rest (the picture book).
        (callbacks.onDownloadAll as () -> Unit)()
        // The picture book's key, built with the same language pair e/s as the phrase document.
        val fruit = ContentKey.createDocument("doc-fruit", "e", "s", true)!!
        StandInServer.await("download all") { status(fruit) == FileStatus.INSTALLED }
        assertEquals(FileStatus.INSTALLED, status(fruit))

        // (3) Deleting the phrase document from the Downloaded tab, confirmed: UninstallContentWorker uninstalls it and deletes its audio.
        (callbacks.onDeleteContent as (Any?) -> Unit)(greetings)
        StandInServer.await("the confirmation") { home.viewModel.getHomeState()?.modalMessageUiState?.confirmationMessage != null }
        callbacks.modalMessageCallbacks.onDismissConfirmationWithPositiveAnswer.invoke(home.viewModel.getHomeState()!!.modalMessageUiState.confirmationMessage)
        // Waits only until the status leaves INSTALLED, so the assertion below fails if it settles
        // on anything but AVAILABLE.
        StandInServer.await("the uninstall") { status(greetings) != FileStatus.INSTALLED }
        assertEquals(FileStatus.AVAILABLE, status(greetings))
        // The audio File found in step 1 must be gone from disk.
        assertFalse(hello.exists())
    }
}
