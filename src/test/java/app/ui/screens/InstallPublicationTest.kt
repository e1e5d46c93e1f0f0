/*
 * Tests three failure paths of installing a staged JSON file into the publication database under
 * Robolectric, with services taken from Koin. A commit that throws must leave the staged file on
 * disk. A bad app string applied under the all-files transaction mode must surface as a
 * RuntimeException wrapping an IllegalArgumentException. A control value with no text must roll
 * back the whole batch.
 */
package app.ui.screens

import android.database.sqlite.SQLiteDatabase
import app.audio2.AudioInjections
import app.cms.sync.CmsDatabaseSync
import app.content2.AppString
import app.content2.FileInfo
import app.core.CmsFileStorage
import app.db.sqlite.TransactionMode
import app.welbetor.CmsCommonAppStringTransformation
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.CrudType
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import org.jw.jwlanguage.data.model.publication.SentenceControlValue
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** The install of one staged JSON file into the publication database. */
@RunWith(RobolectricTestRunner::class)
class InstallPublicationTest {

    @Test
    fun aFailedCommitKeepsTheStagedFile() {
        val path = "v1/complete/s.json"
        val file = FileInfo(0, null, "1", FileStatus.READY_FOR_INSTALL, FilePurpose.LANGUAGE_CONTENT, FileType.JSON,
            path, path, "s.json", 0, 0, 0, null, null, 0, "s", null)
        // The staged copy must sit at the cache path the storage builds for this FileInfo, where
        // the installer looks for it.
        val staged = File(KoinJavaComponent.get<CmsFileStorage>(CmsFileStorage::class.java).buildCachePath(file))
        staged.apply { parentFile!!.mkdirs() }.writeText("{}")
        // A null cursor factory gives an in-memory database, so nothing persists between tests.
        val db = SQLiteDatabase.create(null)
        // The installer marks the file's transaction successful itself, so the install's own commit throws.
        val installed = UiHelpers.installPublication(file, db, TransactionMode.CREATE_ONE_NEW_TX_PER_FILE) { _, _ ->
            db.setTransactionSuccessful()
            true
        }
        // A false result together with a file still on disk shows that the failure path kept the
        // staged copy.
        assertFalse(installed)
        assertTrue(staged.isFile)
    }

    @Test
    fun aFailedChangeSetRowIsRethrownUnderTheInstallsTransaction() {
        val path = "v1/complete/common.json"
        val file = FileInfo(0, null, "1", FileStatus.READY_FOR_INSTALL, FilePurpose.COMMON_CONTENT, FileType.JSON,
            path, path, "common.json", 0, 0, 0, null, null, 0, null, null)
        // Under the install's one transaction for all files, a string without its text fails its change set.
        val sync = CmsDatabaseSync(file, TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null)
        // The AppString passes null where its text goes and is marked as an insert.
        val changes = CmsCommonAppStringTransformation(setOf(AppString("hello", "e", null, CrudType.INSERT)))
        val failure = assertThrows(RuntimeException::class.java) { sync.applyPageChanges(changes) }
        // The cause check shows that the original IllegalArgumentException is kept inside the
        // rethrown exception.
        assertTrue(failure.cause is IllegalArgumentException)
    }

    @Test
    fun aControlValueWithoutTextRollsBackTheInstallsTransaction() {
        val db = AudioInjections.getDatabase().getSceneDatabase(true)
        val dao = PublicationDaoFactory.getSentenceControlValueDAO(db, false)
        // As an install does: its one transaction is marked successful only when the DAO call returns.
        db.beginTransaction()
        try {
            // The first value carries text and the second has null, so the batch fails after the
            // first row may already be written.
            dao.insertSentenceControlValues(listOf(SentenceControlValue("s1", "e", 0, 0, CrudType.INSERT, "yes", "help"),
                SentenceControlValue("s1", "e", 0, 1, CrudType.INSERT, null, "help")))
            // Reached only if the insert returns; when it throws, endTransaction runs without this
            // mark and rolls back.
            db.setTransactionSuccessful()
        } catch (e: RuntimeException) {
        } finally {
            db.endTransaction()
        }
        // An empty result shows that the first, valid row was rolled back too, not just the
        // failing one.
        assertEquals(emptyList<SentenceControlValue>(), dao.getSentenceControlValues("s1", "e", 0))
    }
}
