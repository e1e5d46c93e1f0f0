package org.jw.jwlanguage.testing

import app.cms.install.DatabaseWriteTask
import app.cms.install.LanguageFileAction
import app.cms.sync.CmsDatabaseSync
import app.content2.FileInfo
import app.core.CmsFileStorage
import app.core.LanguageSettingsMigrator
import app.db.sqlite.TransactionMode
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment

/**
 * The shipped content for tests whose screens need rows without a whole first launch (StartAppTest
 * runs that): the JSON files of the shipped complete.zip are staged as the install stages them and
 * installed into the publication database by the app's own installers (common content by
 * CmsDatabaseSync, each language's file by DatabaseWriteTask); the migrationComplete setting is stored as
 * InstallOrUpgradeAppWorker stores it (the app's strings load only once it is set); then the language pair is
 * set the way a language install ends (LanguageFileAction, which also enqueues the search rebuild).
 */
object ShippedContent {

    @JvmStatic
    fun install(primary: String, target: String) {
        val storage = KoinJavaComponent.get<CmsFileStorage>(CmsFileStorage::class.java)
        val staged = LinkedHashMap<String, FileInfo>()
        ZipInputStream(RuntimeEnvironment.getApplication().assets.open("cms/complete.zip")).use { zip ->
            while (true) {
                val name = zip.nextEntry?.name?.substringAfterLast('/') ?: break
                val code = name.substringBeforeLast('.')
                if (name != "common.json" && code != primary && code != target) continue
                val path = "v1/complete/$name"
                val common = name == "common.json"
                val file = FileInfo(0, null, "1", FileStatus.READY_FOR_INSTALL,
                    if (common) FilePurpose.COMMON_CONTENT else FilePurpose.LANGUAGE_CONTENT, FileType.JSON,
                    path, path, name, 0, 0, 0, null, null, 0, if (common) null else code, null)
                File(storage.buildCachePath(file)).apply { parentFile!!.mkdirs() }.writeBytes(zip.readBytes())
                staged[code] = file
            }
        }
        check(CmsDatabaseSync(staged.remove("common")!!, TransactionMode.CREATE_ONE_NEW_TX_PER_FILE, null).call() == true)
        check(DatabaseWriteTask(staged.values.toList(), TransactionMode.CREATE_ONE_NEW_TX_PER_FILE, null).call() == true)
        runBlocking { KoinJavaComponent.get<LanguageSettingsMigrator>(LanguageSettingsMigrator::class.java).setMigrationComplete() }
        LanguageFileAction(primary, target).run()
    }
}

/** Idles the main looper until [done] holds (at most about ten seconds); the screens load on background dispatchers. */
fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
    // Each value read is checked: a read may consume it (nextStartedActivity).
    var i = 0
    while (true) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val value = read()
        if (done(value) || ++i == 200) return value
        Thread.sleep(50)
    }
}
