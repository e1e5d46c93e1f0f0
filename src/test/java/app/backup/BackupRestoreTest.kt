/*
 * Runs backup and restore end to end through SettingsActivity. Rows are clicked through the
 * Compose semantics tree, and the file picker's answer is fed back through Robolectric's shadow.
 * The outcome is read from FlashcardRepository and from the two metric tables. Before each test,
 * installContent puts the shipped languages and their CmsFile rows in place. The first test
 * restores a backup that the screen itself writes, and the second restores a hand-built schema 1
 * file.
 */
package app.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.content2.ChallengeSessionMetricFactory
import app.content2.ElementMetricFactory
import app.content2.FileInfo
import app.data.lesson.CmsFileDao
import org.jw.jwlanguage.data.model.publication.FilePurpose
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.FileType
import app.content3.ElementRepository2
import app.content3.FlashcardRepository
import app.deck.Card
import app.deck.Deck
import app.metrics.MetricsStoreImpl
import app.settings.ReadySettingsState
import challenge.ChallengeType
import java.io.File
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.feature.backup.version1.BackupJsonVersion1
import org.jw.jwlanguage.feature.backup.version1.BackupTransactionJsonVersion1
import org.jw.jwlanguage.feature.backup.version1.CardJsonVersion1
import org.jw.jwlanguage.feature.backup.version1.DeckJsonVersion1
import org.jw.jwlanguage.feature.settings.SettingsActivity
import org.jw.jwlanguage.testing.FreshAppRunner
import org.jw.jwlanguage.testing.ShippedContent
import org.jw.jwlanguage.testing.awaitValue
import app.insets.JsonConfigKt
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/**
 * The settings screen's backup and restore, over the shipped content (English with Spanish). The screen's file
 * picker result runs on Compose's main dispatcher, a process-wide object that earlier tests' screens leave with
 * queued work, so the class runs in a sandbox of its own (FreshAppRunner).
 */
@RunWith(FreshAppRunner::class)
class BackupRestoreTest {

    /**
     * A getter, so each use asks Koin for the repository again.
     */
    private val decks get() = KoinJavaComponent.get<FlashcardRepository>(FlashcardRepository::class.java)
    /**
     * Both tables are counted and cleared through elementMetricsDatabase().db.
     */
    private val metricTables = listOf("ElementMetric", "ChallengeSessionMetric")

    @Before
    fun installContent() {
        ShippedContent.install("e", "s")
        // A finished install leaves the language files INSTALLED in CmsFile; the restore installs the languages missing there.
        CmsFileDao(null, true, 0).insertAll(listOf("e", "s").map {
            // Writes one INSTALLED LANGUAGE_CONTENT JSON row for each code, named e.json and
            // s.json, with the remaining numeric fields 0.
            FileInfo(0, "$it.json", "1", FileStatus.INSTALLED, FilePurpose.LANGUAGE_CONTENT, FileType.JSON, null, null, "$it.json", 0, 0, 0, null, null, 0, it, null)
        })
    }

    /**
     * The counts follow metricTables order, so [1, 1] means one element metric row and one session
     * metric row.
     */
    private fun metricCounts() = metricTables.map { table ->
        MetricsStoreImpl.elementMetricsDatabase().db.rawQuery("select count(*) from $table", null).use { it.moveToFirst(); it.getInt(0) }
    }

    /**
     * Gives each user deck as its label paired with the primary texts of its non-inverse cards, in
     * the order the repository returns them.
     */
    private fun userDecks() = (decks.getAllDecks(false) as List<Deck>).map { it.label to (it.nonInverseCards as List<Card>).map { c -> c.primaryText } }

    /** Clicks the settings row (a clickable Compose node) that shows [key]'s text, as a user taps it. */
    private fun Activity.clickRow(state: ReadySettingsState, key: AppStringKey) {
        // The row is matched by its text in the primary language, as the screen shows it.
        val text = state.primaryLanguageLocalizedStrings.getLocalizedString(key)
        // Expects the Compose root as the first child of the content view's first child; any other
        // layout makes a cast fail.
        val compose = (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        // Depth-first search: a node matches when it has a click action and one of its Text values
        // equals text. Otherwise the first match among its children is returned.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.contains(SemanticsActions.OnClick) &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node
            else node.children.firstNotNullOfOrNull { find(it) }
        // Invokes the click action directly instead of sending touch events; a row that is not
        // found throws NullPointerException.
        find(compose.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Runs the settings screen: [before] on its ready state, then a restore of [backup] as the screen's file picker returns it. */
    private fun restoreThroughSettings(backup: () -> File, before: (SettingsActivity, ReadySettingsState) -> Unit = { _, _ -> }) {
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // The first non-null cached state supplies the localized strings that clickRow matches
            // against.
            val ready = awaitValue({ activity.viewModel.cachedState }) { it != null }!!
            before(activity, ready)
            // backup() is called only after before has run, so a file written inside before can be
            // handed on.
            val file = backup()
            activity.clickRow(ready, AppStringKey.BACKUP_RESTORE_BACKUP_TITLE)
            // The picker (GetContent) returns the chosen document's Uri to the screen's launcher.
            val pick = Shadows.shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            // Answers the picker with RESULT_OK and the file's Uri, as if a user had chosen it.
            Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            // Runs the work the result posted to the main looper before the overlay is polled.
            ShadowLooper.idleMainLooper()
            // The end of the restore is taken to be the moment the blocking overlay goes away.
            awaitValue({ activity.viewModel.cachedState!!.showBlockingOverlayOverContent }) { !it }
            // Also waits for decks to appear, so they can be read as soon as this method returns.
            awaitValue({ userDecks() }) { it.isNotEmpty() }
        }
        // Compose's main dispatcher outlives the test: let it run what the closed screen left queued.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aBackupRestoresDecksAndMetrics() {
        // A two-card deck, one element metric and one session metric make up the state that is
        // backed up.
        val deckId = decks.createDeck("Greetings", "e", "s", null, false, false).deckId
        val elements = KoinJavaComponent.get<ElementRepository2>(ElementRepository2::class.java)
        decks.addCardsToDeck(listOf("el-hello", "el-thank-you").map { elements.getElementPair(it, "e", "s") }, deckId)
        MetricsStoreImpl.elementMetricsDatabase().insertElementMetrics(
            listOf(ElementMetricFactory.createWithCurrentTime("el-hello", "s", ChallengeType.FLASHCARD, 3, 0.5f, 1.5f)))
        MetricsStoreImpl.challengeSessionMetricsDatabase().insertChallengeSessionMetrics(listOf(ChallengeSessionMetricFactory.create(
            0, EntityType.COLLECTION, deckId.toString(), "s", ChallengeType.FLASHCARD, "20260101120000", 60, 2, 0, 2, 2, 2)))
        // Captured before the backup, so the restore is checked against the original decks.
        val expected = userDecks()
        var backup: File? = null
        // backup stays null until the block below sets it, and restoreThroughSettings reads it
        // only after that block has returned.
        restoreThroughSettings({ backup!! }) { activity, ready ->
            activity.clickRow(ready, AppStringKey.BACKUP_CREATE_BACKUP_TITLE)
            // The screen shares the written file; keep it, then clear what it holds.
            backup = awaitValue({ activity.viewModel._backupFileEvent.value?.content as File? }) { it != null }
            val ids = (decks.getAllDecks(false) as List<Deck>).map { it.deckId }.toSet()
            // runBlocking waits for the suspending delete to finish before the deck list is
            // checked for emptiness.
            runBlocking { decks.deleteDecksById(ids, false) }
            assertEquals(emptyList<Any>(), userDecks())
            // Only the rows are deleted; the tables stay in place for the restore to fill.
            metricTables.forEach { MetricsStoreImpl.elementMetricsDatabase().db.delete(it, null, null) }
            assertEquals(listOf(0, 0), metricCounts())
        }
        // The decks must come back with the same labels, card texts and order, and each metric
        // table must hold one row again.
        assertEquals(expected, userDecks())
        assertEquals(listOf(1, 1), metricCounts())
    }

    @Test
    fun aSchema1BackupRestoresDecksOnly() {
        // Each card ends with its element id, and the last assertion expects those ids back as the
        // cards' primary texts.
        val cards = listOf("el-apple", "el-banana").mapIndexed { i, id -> CardJsonVersion1(false, "", i, i, id) }
        val deck = DeckJsonVersion1("20250101120000000", "Fruit", "e", "s", false, cards)
        // A version 1 backup: one transaction with a single deck under key "1", and no metrics.
        val json = BackupJsonVersion1(1, transactions = mutableListOf(BackupTransactionJsonVersion1(collections = linkedMapOf("1" to deck))))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "schema1.jwlanguage")
        // Encoded with the app's jsonFormat and the version 1 serializer.
        file.writeText(JsonConfigKt.jsonFormat.encodeToString(BackupJsonVersion1.serializer(), json))
        // No before step is needed, because the file already exists.
        restoreThroughSettings({ file })
        assertEquals(listOf("Fruit" to listOf("el-apple", "el-banana")), userDecks())
        // The file carries no metrics, so both tables stay empty.
        assertEquals(listOf(0, 0), metricCounts())
    }
}
