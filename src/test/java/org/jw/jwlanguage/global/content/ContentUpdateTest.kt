package org.jw.jwlanguage.global.content

import android.database.sqlite.SQLiteDatabase
import androidx.work.WorkManager
import app.audio2.ElementMetricDao
import app.cms.install.JsonFileMerger
import app.content2.FileInfo
import app.content3.ContentRepository4
import app.core.LanguageSettingsMigrator
import app.elbenix.ContentUpdateManager
import app.elbenix.RemoteConfigWorkScheduler
import app.settings.ContentUpdateScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.database.publication.PublicationDatabase
import org.jw.jwlanguage.data.model.publication.CmsFile
import org.jw.jwlanguage.data.model.publication.FeatureType
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.feature.home.HomeActivity
import org.jw.jwlanguage.task.content.MergeJsonFilesTask
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ScreenNodes
import org.jw.jwlanguage.testing.StandInServer
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.jwlanguage.util.ZipUtil
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The update workers fetch content version 2 and its media from the stand-in content server and install them over a
 * first launch's language pair (a fresh app process); home, open since before, shows the updated document in its carousel
 * once the user comes back to it.
 */
@RunWith(FreshAppRunner::class)
class ContentUpdateTest {

    private fun finished(worker: Class<*>) = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosByTag(worker.name).get().firstOrNull()?.state?.isFinished == true

    @Test
    fun theUpdateWorkersInstallVersion2FromTheContentServer() {
        ShadowLog.stream = System.out
        // The server (its folder's android.json names the free port it runs on here), then content version 1 and the
        // language pair e/s, as a first launch installs them, with the hosts set to the server.
        val (content, host) = StandInServer.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java, StandInServer.firstLaunch(host)).setup()
        val settings = KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java)
        RemoteConfigWorkScheduler.schedule()
        StandInServer.await("the remote configuration") { runBlocking { settings.readLastContentUpdate() } == 177L }

        // The settings screen's "check for updates" work.
        runBlocking { (ContentUpdateScheduler(2, null) as Any as suspend CoroutineScope.() -> Unit)(this) }
        StandInServer.await("the content update") { finished(CheckForContentUpdatesWorker::class.java) }

        assertEquals("2", KoinJavaComponent.get<ContentUpdateManager>(ContentUpdateManager::class.java).getContentVersion())
        // The silent install is done: the state is back at IDLE, where the next check runs (no update is offered).
        assertEquals(ContentUpdateState.IDLE, KoinJavaComponent.get<ContentUpdateManager>(ContentUpdateManager::class.java).getUpdateState())
        SQLiteDatabase.openDatabase(PublicationDatabase.getDatabaseFileName(), null, SQLiteDatabase.OPEN_READONLY).use { db ->
            // The update's element, with its text in the installed language.
            db.rawQuery("SELECT textContent FROM ElementLanguage WHERE elementId = ? AND languageCode = ?", arrayOf("el-goodbye", "e")).use {
                assertTrue(it.moveToFirst())
                assertEquals("Goodbye!", it.getString(0))
            }
        }
        // The scene's picture, fetched from the media host where the scene screen reads it.
        val scene = KoinJavaComponent.get<ContentRepository4>(ContentRepository4::class.java).getFileByCmsId("svg-scene-market").value as File
        assertArrayEquals(File(content, "media/common/svg-scene-market.svgz").readBytes(), scene.readBytes())

        // The featured refresh has turned the new phrase's item into one for its updated document; once the user leaves home
        // and comes back, its carousel shows the updated "Everyday Greetings" ("New Phrase" over its name), and a tap opens it.
        KoinJavaComponent.get<ElementMetricDao>(ElementMetricDao::class.java).getElementDatabase(false)
            .rawQuery("SELECT featureType, entityId FROM FeaturedItem WHERE featureType IN (?, ?)", arrayOf(FeatureType.NEW_CONTENT_ELEMENT.naturalKey, FeatureType.NEW_CONTENT_DOCUMENT_UPDATED.naturalKey)).use {
                assertTrue(it.moveToFirst())
                assertEquals(listOf(1, "NEW_CONTENT_DOCUMENT_UPDATED", "doc-greetings"), listOf(it.count, it.getString(0), it.getString(1)))
            }
        val activity = home.pause().stop().restart().resume().get()
        val texts = ScreenNodes.awaitText(activity, "New Phrase")
        assertEquals("Everyday Greetings", texts[texts.indexOf("New Phrase") + 1])
        ScreenNodes.click(activity, "New Phrase")
        val intent = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(listOf("PhraseDocumentActivity", "doc-greetings"), listOf(intent?.component?.className?.substringAfterLast('.'), intent?.getStringExtra("documentId")))
    }

    @Test
    fun aManifestThatDoesNotParseIsFetchedWholeAgainNextTime() {
        // The server sends a manifest cut short (a broken download): the check installs nothing and keeps no Last-Modified,
        // so its next request asks for the whole manifest rather than one modified since the broken one.
        val (content, host) = StandInServer.start()
        Robolectric.buildActivity(HomeActivity::class.java, StandInServer.firstLaunch(host)).setup()
        File(content, "manifest_2_6.json").run { writeText(readText().take(20)) }
        val settings = KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java)
        RemoteConfigWorkScheduler.schedule()
        StandInServer.await("the remote configuration") { runBlocking { settings.readLastContentUpdate() } == 177L }

        runBlocking { (ContentUpdateScheduler(2, null) as Any as suspend CoroutineScope.() -> Unit)(this) }
        StandInServer.await("the content update") { finished(CheckForContentUpdatesWorker::class.java) }

        assertEquals(null, runBlocking { settings.readTranslationSource() })
        assertEquals("1", KoinJavaComponent.get<ContentUpdateManager>(ContentUpdateManager::class.java).getContentVersion())
    }

    @Test
    fun mergedCommonContentKeepsVersion10OverVersion9() {
        // Version 9's and version 10's staged common.json give one app string two texts; the newer one is merged last.
        val files = listOf("9" to "Older", "10" to "Newer").map { (version, text) ->
            File(FileSystemUtil.stagingDirectory, "v$version/common.json").apply { parentFile!!.mkdirs() }
                .writeText("""{"appStrings": {"app-title": {"e": "$text"}}}""")
            CmsFile(version.toInt(), "common", version, FileStatus.AVAILABLE, FilePurpose.COMMON_CONTENT, FileType.JSON,
                null, "/v$version/common.json", "common.json", 0, 0, 0, null, null, 0, null)
        }
        assertTrue(MergeJsonFilesTask("common.json", FileSystemUtil.stagingDirectory + "/v10", files).call().second)
        assertTrue(File(FileSystemUtil.stagingDirectory, "v10/common.json.merged").readText().contains("\"e\":\"Newer\""))
    }

    @Test
    fun mergedLanguageContentKeepsVersion10OverVersion9() {
        // Version 9's and version 10's staged e.json give one element two texts; the newer one is merged last.
        val files = listOf("9" to "Older", "10" to "Newer").map { (version, text) ->
            File(FileSystemUtil.stagingDirectory, "v$version/e.json").apply { parentFile!!.mkdirs() }
                .writeText("""{"e": {"elements": {"el-hello": {"textContent": "$text"}}}}""")
            CmsFile(version.toInt(), "e", version, FileStatus.AVAILABLE, FilePurpose.LANGUAGE_CONTENT, FileType.JSON,
                null, "/v$version/e.json", "e.json", 0, 0, 0, null, null, 0, "e")
        }
        assertTrue(MergeJsonFilesTask("e.json", FileSystemUtil.stagingDirectory + "/v10", files).call().second)
        assertTrue(File(FileSystemUtil.stagingDirectory, "v10/e.json.merged").readText().contains("\"textContent\":\"Newer\""))
    }

    @Test
    fun theInstallsMergerKeepsVersion10OverVersion9() {
        // The install's merger orders version 9's and version 10's common.json by number, so the newer text is merged last.
        val jsonByFile = listOf("9" to "Older", "10" to "Newer").associate { (version, text) ->
            FileInfo(version.toInt(), "common", version, FileStatus.AVAILABLE, FilePurpose.COMMON_CONTENT, FileType.JSON,
                null, null, "common.json", 0, 0, 0, null, null, 0, null, null) to """{"appStrings": {"app-title": {"e": "$text"}}}"""
        }
        val merged = JsonFileMerger(FileSystemUtil.stagingDirectory, "common.json", jsonByFile.keys.toList()).mergeCommonContent(jsonByFile)
        assertEquals("Newer", merged.appStringsByStringId!!["app-title"]!!.localizedStringsByLanguageCode!!["e"])
    }

    @Test
    fun anArchiveWhoseEntryCannotBeWrittenDoesNotUnzip() {
        // A folder already stands where the archive's common.json would be written, so that entry cannot be extracted.
        File(FileSystemUtil.stagingDirectory, "clash/common.json").mkdirs()
        val zip = File(FileSystemUtil.stagingDirectory, "clash.zip")
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("clash/common.json")); it.write("{}".toByteArray()) }
        assertFalse(ZipUtil.unzip(zip.path))
    }
}
