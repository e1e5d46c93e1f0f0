/*
 * ManifestContentUpdater applies a manifest version as a blocking task. It clears the file index,
 * runs the pending file update for common content, then runs PendingFileUpdatesLambda for each
 * installed language through a parallel pipeline. After that it sums the sizes of the flagged
 * files and saves the total through SetFloatSuspend. Any failed step returns false.
 */
package app.elbenix

import app.bridge.ArchiveDownloadPipeline
import app.content3.LanguageRepository
import app.core.LanguageSettingsMigrator
import app.core.SetFloatSuspend
import app.job.JobOutcome
import app.job.LoggingConfig
import app.job.ParallelConfig
import app.deferred.MultiTaskLambda
import timber.log.Timber
import app.util.TextAndSizeUtils
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.jw.jwlanguage.data.model.user.CmsManifestVersion
import java.math.BigDecimal
import java.util.LinkedHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.minutes

class ManifestContentUpdater(val manifestVersion: CmsManifestVersion) : ContentUpdateTaskBase() {

    override fun run(): Boolean {
        return runBlocking(EmptyCoroutineContext) {
            // runBlocking ties up the calling thread for the whole update.
            processPendingUpdates(this@ManifestContentUpdater)
        }
    }

    companion object {
        suspend fun processPendingUpdates(updater: ManifestContentUpdater): Boolean {
            // Clearing first means flaggedEntries later holds only what this run flagged.
            updater.getFileIndex().clear()
            val manifestVersion = updater.manifestVersion
            val pendingTask = PendingFileUpdateTask(manifestVersion)
            // A common-content failure stops the run before any language work, and the index is
            // left as this task left it.
            if (!pendingTask.call()) {
                Timber.e("Pending file updates task failed for common content")
                return false
            }

            val languageRepository = (updater.settingsHolder as Lazy<*>).value as LanguageRepository
            val languages = languageRepository.getLanguageCodes()

            // One worker per installed language (at least one), with three minutes each; for example, 4 languages
            // get a 12-minute timeout.
            val parallelConfig = ParallelConfig(
                Dispatchers.IO.limitedParallelism(languages.size.coerceAtLeast(1)),
                (languages.size.coerceAtLeast(1) * 3).minutes.inWholeMilliseconds
            )
            val loggingConfig = LoggingConfig(
                MultiTaskLambda(17, updater),
                ManifestContentUpdater::class.java.simpleName,
                false
            )
            val pipeline = ArchiveDownloadPipeline(parallelConfig, 11, loggingConfig)
            // Each language code maps to itself, so repeated codes collapse into one pipeline job.
            val langMap = languages.map { it to it }.toMap(LinkedHashMap())
            val outcome = pipeline.execute(langMap, PendingFileUpdatesLambda(updater, null))
            JobOutcome.logOutcome(outcome)

            if (!outcome.isSuccess()) {
                // On failure the index is cleared, so entries flagged by the languages that did
                // succeed are not left behind.
                updater.getFileIndex().clear()
                return false
            }

            val migrator = updater.getContentRepository() as LanguageSettingsMigrator
            var totalSize = BigDecimal.valueOf(0L)
            // Each flagged entry is cast to ContentEntityMetricComparisonKeys to reach its CMS
            // file.
            val pendingFiles = updater.getFileIndex().flaggedEntries.map { (it as app.downloads.ContentEntityMetricComparisonKeys).cmsFile }
            for (flaggedFile in pendingFiles) {
                // Adds up the formatKilobytes results as a BigDecimal, so an empty index gives
                // zero.
                totalSize = totalSize.add(TextAndSizeUtils.formatKilobytes(flaggedFile.fileSize))
            }
            @Suppress("UNCHECKED_CAST")
            with(migrator) { migrator.context.dataStore.edit(SetFloatSuspend(migrator, totalSize, null) as suspend (MutablePreferences) -> Unit) }
            return true
        }
    }
}
