/*
 * Builds a backup of the user's decks and metrics as one JSON file in the app's file storage
 * directory, and records an analytics event about it. call wraps the work so that any exception is
 * logged and turned into an empty result. createBackupFile loads decks and metric lists, derives a
 * dated file name, then hands everything to createBackupFileHelper. The helper converts each model
 * to its JSON form, wraps them in a BackupJson, deletes any old file at that path and writes the
 * encoded text.
 */
package org.jw.jwlanguage.task.content

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.serialization.encodeToString
import org.jw.jwlanguage.App
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.json.user.model.BackupCommonJson
import org.jw.jwlanguage.data.json.user.model.BackupJson
import org.jw.jwlanguage.data.json.user.model.ChallengeSessionMetricJson
import org.jw.jwlanguage.data.json.user.model.ContentEntityMetricJson
import org.jw.jwlanguage.data.json.user.model.DeckJson
import org.jw.jwlanguage.data.json.user.model.ElementMetricJson
import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetric
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric
import org.jw.jwlanguage.data.model.publication.ElementMetric
import org.jw.jwlanguage.data.model.ui.ContentState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.Deck
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.FileSystemUtil
import org.jw.mobile.android.core.JwOptional
import org.jw.mobile.android.core.deleteQuietly
import org.jw.mobile.android.core.jsonSerializerStrict
import org.jw.mobile.android.core.writeContents
import timber.log.Timber

/**
 * Runs as a Callable, so the whole backup happens on whatever thread executes call.
 */
class CreateBackupFileTask constructor(
    private val analyticsService : JWLAnalyticsService
) : Callable<JwOptional<File>> {

    /**
     * Creates a backup file of user data.
     *
     * This method gathers all user decks, cards (element metrics), challenge session and content entity data,
     * converts them to JSON format, and returns the resulting backup file.
     *
     * It returns a [File] on success or [JwOptional.none] if an exception occurs.
     */
    override fun call(): JwOptional<File> = try {
        // Any exception from the repositories, the JSON conversion or the file write reaches the
        // catch below, not the caller.
        JwOptional.create(createBackupFile())
    } catch (ex: Exception) {
        Timber.e(ex)
        // On failure the caller gets an empty optional, not a partial file.
        JwOptional.none
    }

    private fun createBackupFile(): File? {

        // decks
        val decks = RepositoryFactory.deckRepository.getAllDecks(false)

        // With no decks, no file is written and no analytics event is recorded.
        if (decks.isEmpty())
            return null

        // element metrics
        val elementMetrics = DataManagerFactory.metricsManager.getAllElementMetrics(-1).toMutableList()

        // challenge session metrics
        val challengeSessionMetrics = DataManagerFactory.metricsManager.getAllChallengeMetrics(-1).toMutableList()

        // content entity metrics
        val contentEntityMetrics = DataManagerFactory.metricsManager.allContentEntityMetrics.toMutableList()

        // backup file name
        val dateFormatNow = SimpleDateFormat("yyyy-MM-dd", App.deviceLocaleForFormatting).format(Date())
        // The name is a translated label plus the current day, so backups made on the same
        // calendar day share one path and the later one replaces the earlier.
        val backupFileName = "${LanguageState.getTranslatedString(AppStringKey.BACKUP_CREATE_BACKUP_FILE_NAME)} - ${dateFormatNow}"
        val backupFilePath = "${FileSystemUtil.fileStorageDirectory}${File.separator}${backupFileName}.jwlanguage"
        val jsonFile = File(backupFilePath)

        // create backup file
        createBackupFileHelper(
            decks,
            elementMetrics,
            challengeSessionMetrics,
            contentEntityMetrics,
            jsonFile)

        // deck and language counts to record in analytics
        val decksToRecord      = decks.filter { !it.languageCodeTarget.isNullOrBlank() }
        // Counts distinct target languages among decks that have one; for example, decks with
        // codes X, X and Y give 2, while a deck with a null or blank code is not counted.
        val languagesDecksBackup = decksToRecord.distinctBy { it.languageCodeTarget!! }
        val languages          = languagesDecksBackup.size
        // Unlike the language count, the deck count includes every deck, even those with no target
        // language.
        val decksBackup        = decks.size

        // Reached only if the helper returned without throwing, so failed backups record no event.
        analyticsService.record(
            analyticsService.createEventForBackupCreated(
                nbrDecks = decksBackup,
                nbrTargetLanguages = languages,
                nbrChallengeSessionMetrics = challengeSessionMetrics.size,
                nbrElementMetrics = elementMetrics.size)
        )

        // The File is returned whether or not the helper actually wrote contents to it.
        return jsonFile
    }

    /**
     * Creates a backup file (JSON [jsonFile]) of [decks], [elementMetrics], [challengeSessionMetrics] and [contentEntityMetrics]
     */
    private fun createBackupFileHelper(decks: List<Deck>?, elementMetrics: List<ElementMetric>?, challengeSessionMetrics: List<ChallengeSessionMetric>?, contentEntityMetrics: List<ContentEntityMetric>?, jsonFile: File) {

        // Avoiding creating the file if there is nothing to backup
        if (decks.isNullOrEmpty() && elementMetrics.isNullOrEmpty())
            // The file is skipped only when both decks and element metrics are empty; challenge
            // session or content entity metrics alone are not enough to write one.
            return

        // Start time for the duration logged at the end.
        val timeTaken = System.currentTimeMillis()

        // creating map with deck json as value and created as key (GENERATING JSON OBJECTS)
        val groupDecksCreatedMapping = decks?.let { allDecks ->
            allDecks.mapNotNull{ DeckJson.fromRelationalModelToJsonModel(it) }
                .associateBy { it.created }
        }

        // A null list becomes an empty list, and models whose conversion returns null are dropped.
        // In the deck map above, decks sharing a created value keep only the last one.
        val challengeSessionMetricsJson = challengeSessionMetrics?.mapNotNull{ ChallengeSessionMetricJson.fromRelationalModelToJsonModel(it) }?.toList() ?: emptyList()

        val contentEntityMetricsJson = contentEntityMetrics?.mapNotNull{ ContentEntityMetricJson.fromRelationalModelToJsonModel(it) }?.toList() ?: emptyList()

        val elementMetricsJson = elementMetrics?.mapNotNull{ ElementMetricJson.fromRelationalModelToJsonModel(it) }?.toList() ?: emptyList()

        // WRAP in BackupJson
        val backupJson = BackupJson(
            schemaVersion = Constants.JSON_SCHEMA_VERSION,
            common = BackupCommonJson(
                appPlatform = "Android",
                appVersion = App.versionNumberWithoutBuildNumber,
                contentVersion = ContentState.contentVersion ?: ""
            ),
            collections = if (!groupDecksCreatedMapping.isNullOrEmpty()) groupDecksCreatedMapping else null,
            challengeSessionMetrics = challengeSessionMetricsJson,
            contentEntityMetrics = contentEntityMetricsJson,
            elementMetrics = elementMetricsJson
        )

        // DELETING EXISTING FILE
        jsonFile.deleteQuietly()

        // ENCODING BACKUP JSON OBJECT IN FILE
        val backupFileContents = jsonSerializerStrict.encodeToString(backupJson)
        // The old file was already deleted, so blank output leaves no file at the path.
        if (backupFileContents.isNotBlank())
            jsonFile.writeContents(backupFileContents)

        // Logs the elapsed milliseconds and the number of entries in each section, using 0
        // collections when the deck map is null.
        timeTaken.let {
            // METRICS
            Timber.i("Took ${System.currentTimeMillis() - it}[ms] to create a backup file of ${groupDecksCreatedMapping?.size ?: 0} collections, ${challengeSessionMetricsJson.size} challenge session metrics, ${contentEntityMetricsJson.size} content entity metrics, ${elementMetricsJson.size} element metrics")
        }
    }
}
