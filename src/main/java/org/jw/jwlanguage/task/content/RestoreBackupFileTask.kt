/*
 * Restores a user's decks and usage metrics from a backup file chosen through a content URI, and
 * reports the result as an Outcome. call() runs the steps in a fixed order: it checks the file
 * name's extension, reads the whole file as text, peeks at its schema version, and hands the text
 * to a version-specific restore method. Both restore methods build DeckJson lists for
 * restoreCollectionsHelper. The version 2 path also merges three kinds of metrics. Each successful
 * restore publishes its RestoredDecksOutcome through App.restoredDecksOutcome and records an
 * analytics event.
 */
package org.jw.jwlanguage.task.content

import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentSkipListSet

import kotlinx.serialization.decodeFromString

import org.apache.commons.lang3.StringUtils
import org.jw.jwlanguage.App
import org.jw.jwlanguage.Constants
import org.jw.jwlanguage.analytics.JWLAnalyticsService
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.json.user.UserJsonSchemaVersion
import org.jw.jwlanguage.data.json.user.model.BackupJson
import org.jw.jwlanguage.data.json.user.model.CardJson
import org.jw.jwlanguage.data.json.user.model.ChallengeSessionMetricJson
import org.jw.jwlanguage.data.json.user.model.ContentEntityMetricJson
import org.jw.jwlanguage.data.json.user.model.DeckJson
import org.jw.jwlanguage.data.json.user.model.ElementMetricJson
import org.jw.jwlanguage.data.json.user.model.version1.BackupJsonVersion1
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetric
import org.jw.jwlanguage.data.model.publication.ChallengeSessionMetricKey
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric
import org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey
import org.jw.jwlanguage.data.model.publication.ElementMetric
import org.jw.jwlanguage.data.model.publication.ElementMetricKey
import org.jw.jwlanguage.data.model.user.RestoredDecksOutcome
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.task.ui.CheckForNewerAppVersionTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.mobile.android.core.jsonSerializerStrict
import org.jw.mobile.android.core.readAndClose

import timber.log.Timber

/**
 * Restores a collections backup file.
 * All sort of validations and checks are performed, and exceptions are caught.
 */
@Suppress("SameParameterValue")
class RestoreBackupFileTask(private val fileUri: Uri, private val analyticsService: JWLAnalyticsService) : Callable<RestoreBackupFileTask.Outcome> {

    /**
     * Result of a restore attempt. call() returns SUCCESS only after a restore method has stored
     * its RestoredDecksOutcome in App. Every other value means that nothing was stored by this
     * task.
     */
    enum class Outcome {
        INACCESSIBLE_FILE,
        WRONG_FILE,
        CORRUPT_FILE,
        FUTURE_SCHEMA_VERSION,
        FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE,
        SUCCESS
    }

    /**
     * Each check returns as soon as it fails. Only failures in the final restore step fall through
     * to the finally block that logs the task duration.
     */
    override fun call(): Outcome {
        val startTime = System.currentTimeMillis()

        // A failed extension check ends the task before the file is opened.
        if (!isCollectionsBackupFileExtension(fileUri)) {
            return Outcome.WRONG_FILE
        }

        val filePayload: String
        try {
            // If openInputStream returns null, contents is null and the blank check below reports
            // CORRUPT_FILE. Only exceptions thrown while opening or reading give
            // INACCESSIBLE_FILE.
            val inputStream = App.appContext.contentResolver.openInputStream(fileUri)
            val contents = inputStream?.readAndClose()
            if (contents.isNullOrBlank()) {
                return Outcome.CORRUPT_FILE
            }
            filePayload = contents
        } catch (e: Exception) {
            Timber.e(e, "Could not access collections backup file")
            return Outcome.INACCESSIBLE_FILE
        }

        val schemaVersion = try {
            // The text is decoded as BackupJson only to read its schemaVersion. The matching
            // restore method decodes it again into its own model.
            val backupJson = jsonSerializerStrict.decodeFromString<BackupJson>(filePayload)
            // A version number that valueOfVersionNbr does not recognise is treated as version 2,
            // so it is then parsed with the version 2 model.
            val version = UserJsonSchemaVersion.valueOfVersionNbr(backupJson.schemaVersion)
                    ?: UserJsonSchemaVersion.VERSION_2
            if (version.versionNbr > 2) {
                Timber.e(RuntimeException("Schema version in the file is ${version.versionNbr} which is newer than the currently supported version, which is 2"))
                try {
                    // If the check for a newer app version throws, the exception is swallowed and
                    // the plain FUTURE_SCHEMA_VERSION below is returned.
                    return if (CheckForNewerAppVersionTask().call()) {
                        Outcome.FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE
                    } else {
                        Outcome.FUTURE_SCHEMA_VERSION
                    }
                } catch (e: Exception) {
                }
                return Outcome.FUTURE_SCHEMA_VERSION
            }
            version
        } catch (e: Exception) {
            Timber.e(e, "Could not determine JSON schema version")
            return Outcome.CORRUPT_FILE
        }

        // Any exception thrown by the restore methods, including repository or install failures,
        // is reported as CORRUPT_FILE. In that case App.restoredDecksOutcome is not updated.
        return try {
            when (schemaVersion) {
                UserJsonSchemaVersion.VERSION_1 -> {
                    restoreFromVersion1(filePayload)
                }
                UserJsonSchemaVersion.VERSION_2 -> {
                    restoreFromVersion2(filePayload)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not restore JSON")
            Outcome.CORRUPT_FILE
        } finally {
            val duration = System.currentTimeMillis() - startTime
            Timber.i("Task duration: ${duration}[ms]")
        }
    }

    /**
     * Filters the incoming decks and installs any missing languages. It then restores the decks
     * and finally deletes on-device decks that they replace. The returned outcome carries the
     * file's content version.
     */
    private fun restoreCollectionsHelper(contentVersion: String?, collections: MutableList<DeckJson>): RestoredDecksOutcome {
        val startTime = System.currentTimeMillis()

        // Language codes known to the device, whether installed or not. A deck whose codes are not
        // among these keys is dropped.
        val languagesOnDevice = RepositoryFactory.languageRepository.getAllLanguages()
        val languageCodesOnDevice = languagesOnDevice.keys
        val installedLanguageCodes = RepositoryFactory.languageRepository.getInstalledLanguageCodes()
        // Sorted sets are used here, so a code or deck id found more than once is kept once. For
        // example, decks en→fr and en→de with only en installed give {de, fr}.
        val languageCodesToInstall = ConcurrentSkipListSet<String>()
        val allCollectionsOnDevice = RepositoryFactory.deckRepository.getAllDecks(false)
        val decksOnDeviceToDelete = ConcurrentSkipListSet<Int>()
        val decksToRestore = mutableListOf<DeckJson>()
        collections.forEach { deckJson ->
            val primaryLanguageCode = deckJson.primaryLanguageCode
            val targetLanguageCode = deckJson.targetLanguageCode
            val createdAt = deckJson.created
            // If either: the primary code, or target code are invalid, we skip it
            if (StringUtils.isNotBlank(primaryLanguageCode) && StringUtils.isNotBlank(targetLanguageCode) &&
                    languageCodesOnDevice.contains(primaryLanguageCode) && languageCodesOnDevice.contains(targetLanguageCode) && StringUtils.isNotBlank(createdAt)) {
                decksToRestore.add(deckJson)
                if (!installedLanguageCodes.contains(primaryLanguageCode))
                    languageCodesToInstall.add(primaryLanguageCode)
                if (!installedLanguageCodes.contains(targetLanguageCode))
                    languageCodesToInstall.add(targetLanguageCode)
                // Delete any on-device decks that are the same as the ones being restored
                allCollectionsOnDevice.forEach { deckOnDevice ->
                    val collectionIdOnDevice = deckOnDevice.component1()
                    val collectionNameOnDevice = deckOnDevice.component2()
                    val collectionPrimaryLanguageCodeOnDevice = deckOnDevice.component4()
                    val collectionTargetLanguageCodeOnDevice = deckOnDevice.component5()
                    if (StringUtils.equals(deckJson.primaryLanguageCode, collectionPrimaryLanguageCodeOnDevice) &&
                            StringUtils.equals(deckJson.targetLanguageCode, collectionTargetLanguageCodeOnDevice) &&
                            StringUtils.equals(deckJson.name, collectionNameOnDevice)) {
                        decksOnDeviceToDelete.add(collectionIdOnDevice)
                    }
                }
            }
        }

        if (languageCodesToInstall.isNotEmpty()) {
            AppUtils.installLanguagesSilently(languageCodesToInstall, 60)
        }
        // Restoring happens before deleting. If restoreDecks throws, the matching on-device decks
        // are left in place.
        val restoredDecksOutcome = RepositoryFactory.deckRepository.restoreDecks(decksToRestore)
        restoredDecksOutcome.fileContentVersion = contentVersion
        if (decksOnDeviceToDelete.isNotEmpty()) {
            RepositoryFactory.deckRepository.deleteDecks(decksOnDeviceToDelete, false)
        }

        val duration = System.currentTimeMillis() - startTime
        Timber.i("Took ${duration}[ms] to restore ${restoredDecksOutcome.nbrDecksRestored} decks" +
                if (languageCodesToInstall.isNotEmpty()) " and install ${languageCodesToInstall.size} languages" else "")

        return restoredDecksOutcome
    }

    /**
     * Inserts only metrics whose key is not already on the device. Incoming metrics that share a
     * key collapse into one map entry, and the later one in the list wins. For example, with 5
     * incoming metrics where 2 keys already exist and 2 others share a key, 2 are inserted and the
     * log reads "2 of 5".
     */
    private fun restoreChallengeSessionMetrics(challengeSessionMetrics: List<ChallengeSessionMetricJson>?) {
        if (challengeSessionMetrics == null || challengeSessionMetrics.isEmpty()) {
            return
        }

        // All existing keys are loaded once, so each incoming metric is checked against memory
        // rather than with its own query.
        val allOnDeviceMetricKeys = DataManagerFactory.metricsManager.getAllChallengeMetricKeys()
        val metrics = hashMapOf<ChallengeSessionMetricKey, ChallengeSessionMetric>()
        challengeSessionMetrics.asSequence().forEach { metricJson ->
            metricJson.fromJsonModelToRelationalModel().run {
                val metricKey = this.createKey()
                if (metricKey !in allOnDeviceMetricKeys) {
                    metrics[metricKey] = this
                }
            }
        }
        if (metrics.isNotEmpty()) {
            DataManagerFactory.metricsManager.insertChallengeSessionMetrics(metrics.values.toMutableList())
        }

        Timber.i("${metrics.size} of ${challengeSessionMetrics.size} incoming challenge session metrics were restored")
    }

    /**
     * Same merge rule as restoreChallengeSessionMetrics, applied to content entity metrics. A null
     * or empty list does nothing.
     */
    private fun restoreContentEntityMetrics(contentEntityMetrics: List<ContentEntityMetricJson>?) {
        if (contentEntityMetrics == null || contentEntityMetrics.isEmpty()) {
            return
        }

        val allOnDeviceMetricKeys = DataManagerFactory.metricsManager.getAllContentEntityMetricKeys()
        val metrics = hashMapOf<ContentEntityMetricKey, ContentEntityMetric>()
        contentEntityMetrics.asSequence().forEach { metricJson ->
            metricJson.fromJsonModelToRelationalModel().run {
                val metricKey = this.createKey()
                if (metricKey !in allOnDeviceMetricKeys) {
                    metrics[metricKey] = this
                }
            }
        }
        if (metrics.isNotEmpty()) {
            DataManagerFactory.metricsManager.insertContentEntityMetrics(metrics.values.toMutableList())
        }

        Timber.i("${metrics.size} of ${contentEntityMetrics.size} incoming content entity metrics were restored")
    }

    /**
     * Same merge rule as restoreChallengeSessionMetrics, applied to element metrics. A null or
     * empty list does nothing.
     */
    private fun restoreElementMetrics(elementMetrics: List<ElementMetricJson>?) {
        if (elementMetrics == null || elementMetrics.isEmpty()) {
            return
        }

        val allOnDeviceMetricKeys = DataManagerFactory.metricsManager.getAllElementMetricKeys()
        val metrics = hashMapOf<ElementMetricKey, ElementMetric>()
        elementMetrics.asSequence().forEach { metricJson ->
            metricJson.fromJsonModelToRelationalModel().run {
                val metricKey = this.createKey()
                if (metricKey !in allOnDeviceMetricKeys) {
                    metrics[metricKey] = this
                }
            }
        }
        if (metrics.isNotEmpty()) {
            DataManagerFactory.metricsManager.insertElementMetrics(metrics.values.toMutableList())
        }

        Timber.i("${metrics.size} of ${elementMetrics.size} incoming element metrics were restored")
    }

    /**
     * Returns true if [fileUri] has the collections backup file extension, false otherwise.
     */
    private fun isCollectionsBackupFileExtension(fileUri: Uri): Boolean {
        var cursor: Cursor? = null
        return try {
            // A failed query returns false at once. The outer finally still runs, with cursor
            // still null.
            cursor = try {
                App.appContext.contentResolver.query(fileUri, null, null, null, null)
            } catch (e: Exception) {
                Timber.e(e)
                return false
            }
            // When the provider returns a row, only its display name is checked. The text after
            // the last dot must equal the expected extension, ignoring case. For example,
            // "backup.JWLanguage" passes, and a name with no dot is compared as a whole.
            val fileNameHasValidExtension = if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex >= 0) {
                    val fileName = cursor.getString(columnIndex)
                    !fileName.isNullOrBlank() && fileName.substringAfterLast(".").equals("jwlanguage", true)
                } else {
                    false
                }
            } else {
                // When there is no cursor or no row, only file-scheme URIs are accepted. Their
                // whole URI string must end with the extension, case-sensitively and without
                // needing a dot.
                val uriString = fileUri.toString()
                if (uriString.isBlank() || !fileUri.scheme.equals("file", true)) {
                    false
                } else {
                    uriString.endsWith("jwlanguage")
                }
            }
            fileNameHasValidExtension
        } catch (e: Exception) {
            Timber.e(e)
            false
        } finally {
            // The cursor is closed on every path, including the false returns above.
            cursor?.close()
        }
    }

    /**
     * Converts a version 1 backup into DeckJson lists and restores them. Version 1 files carry no
     * metrics, so no metrics are merged.
     */
    private fun restoreFromVersion1(filePayload: String): Outcome {
        val backupJson = try {
            val startTime = System.currentTimeMillis()
            // Decoding to a nullable type means a payload of JSON null yields null. The null is
            // then turned into an exception and reported as CORRUPT_FILE.
            val backupJson = jsonSerializerStrict.decodeFromString<BackupJsonVersion1?>(filePayload) ?:
                throw RuntimeException("Could not hydrate JSON model")
            val duration = System.currentTimeMillis() - startTime
            Timber.i("Took ${duration}[ms] to hydrate the JSON model")

            // The version is checked again against Constants.JSON_SCHEMA_VERSION, using the number
            // read by this model.
            if (backupJson.schemaVersion > Constants.JSON_SCHEMA_VERSION) {
                Timber.e(RuntimeException("Schema version in the file is ${backupJson.schemaVersion} which is newer than the currently supported version, which is 2"))
                try {
                    return if (CheckForNewerAppVersionTask().call()) {
                        Outcome.FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE
                    } else {
                        Outcome.FUTURE_SCHEMA_VERSION
                    }
                } catch (e: Exception) {
                }
                return Outcome.FUTURE_SCHEMA_VERSION
            }

            backupJson

        } catch (e: Exception) {
            Timber.e(e, "Could not parse backup file contents")
            return Outcome.CORRUPT_FILE
        }

        lateinit var restoredDecksOutcome: RestoredDecksOutcome
        val contentVersion = backupJson.common.contentVersion
        val transactions = backupJson.transactions
        // A file with no transactions, or an empty first transaction, still succeeds. It gives an
        // empty outcome that carries only the content version.
        if (transactions.isEmpty()) {
            restoredDecksOutcome = RestoredDecksOutcome()
            restoredDecksOutcome.fileContentVersion = contentVersion
        } else {
            // Use only the first transaction
            val firstTransaction = transactions.first()
            val collections = firstTransaction.collections
            if (collections.isEmpty()) {
                restoredDecksOutcome = RestoredDecksOutcome()
                restoredDecksOutcome.fileContentVersion = contentVersion
            } else {
                val deckJsonList = mutableListOf<DeckJson>()
                // Each collection becomes one DeckJson, keeping only the element ids of its
                // non-inverse cards.
                collections.values.forEach { collection ->
                    val cardJsonList = mutableListOf<CardJson>()
                    collection.cards.asSequence().forEach cardsLoop@{ card ->
                        if (card.inverse) {
                            // Skip inverse cards
                            return@cardsLoop
                        }
                        cardJsonList.add(CardJson(card.elementId))
                    }
                    deckJsonList.add(
                        DeckJson(
                            collection.createdDate,
                            collection.name,
                            collection.primaryLanguageCode,
                            collection.targetLanguageCode,
                            collection.pictureBook,
                            cardJsonList
                        )
                    )
                }
                restoredDecksOutcome = restoreCollectionsHelper(contentVersion, deckJsonList)
            }
        }

        // Version 1 backup files contain no metrics, so -1 is passed to the analytics event
        recordAnalytics(restoredDecksOutcome = restoredDecksOutcome, nbrChallengeSessionMetrics = -1, nbrElementMetrics = -1)

        // The outcome is published to App only after analytics has been recorded.
        App.restoredDecksOutcome = restoredDecksOutcome
        return Outcome.SUCCESS
    }

    /**
     * Restores decks and then merges element, challenge session and content entity metrics, in
     * that order. If one step throws, the later steps are skipped, though earlier changes stay.
     */
    private fun restoreFromVersion2(filePayload: String): Outcome {
        val backupJson = try {
            val startTime = System.currentTimeMillis()
            val backupJson = jsonSerializerStrict.decodeFromString<BackupJson?>(filePayload) ?:
                throw RuntimeException("Could not hydrate JSON model")
            val duration = System.currentTimeMillis() - startTime
            Timber.i("Took ${duration}[ms] to hydrate the JSON model")

            if (backupJson.schemaVersion > Constants.JSON_SCHEMA_VERSION) {
                Timber.e(RuntimeException("Schema version in the file is ${backupJson.schemaVersion} which is newer than the currently supported version, which is 2"))
                try {
                    return if (CheckForNewerAppVersionTask().call()) {
                        Outcome.FUTURE_SCHEMA_VERSION_APP_UPGRADE_AVAILABLE
                    } else {
                        Outcome.FUTURE_SCHEMA_VERSION
                    }
                } catch (e: Exception) {
                }
                return Outcome.FUTURE_SCHEMA_VERSION
            }

            backupJson

        } catch (e: Exception) {
            Timber.e(e, "Could not parse backup file contents")
            return Outcome.CORRUPT_FILE
        }

        // Restore collections
        lateinit var restoredDecksOutcome: RestoredDecksOutcome
        val contentVersion = backupJson.common.contentVersion
        val collectionsJson = backupJson.collections
        // Both a null and an empty collections map give an empty outcome with the file's content
        // version.
        if (collectionsJson.isNullOrEmpty()) {
            restoredDecksOutcome = RestoredDecksOutcome()
            restoredDecksOutcome.fileContentVersion = contentVersion
        } else {
            // The version 2 decks are already DeckJson values, so they go to the helper without
            // conversion.
            val deckJsonList = collectionsJson.values.toMutableList()
            restoredDecksOutcome = restoreCollectionsHelper(contentVersion, deckJsonList)
        }

        // Restore metrics
        val elementMetricsJson = backupJson.elementMetrics
        restoreElementMetrics(elementMetricsJson)
        val challengeSessionMetricsJson = backupJson.challengeSessionMetrics
        restoreChallengeSessionMetrics(challengeSessionMetricsJson)
        val contentEntityMetricsJson = backupJson.contentEntityMetrics
        restoreContentEntityMetrics(contentEntityMetricsJson)

        // The counts sent are the sizes of the incoming lists, not the numbers actually inserted
        // after de-duplication.
        recordAnalytics(restoredDecksOutcome = restoredDecksOutcome, nbrChallengeSessionMetrics = challengeSessionMetricsJson.size,
            nbrElementMetrics = elementMetricsJson.size)

        App.restoredDecksOutcome = restoredDecksOutcome
        return Outcome.SUCCESS
    }

    /**
     * Builds one backup-restored event from the deck outcome and the given metric counts, then
     * records it through analyticsService.
     */
    private fun recordAnalytics(restoredDecksOutcome: RestoredDecksOutcome,
                                nbrChallengeSessionMetrics: Int,
                                nbrElementMetrics: Int) {
        analyticsService.record(
            analyticsService.createEventForBackupRestored(
                nbrDecks = restoredDecksOutcome.nbrDecksRestored,
                nbrTargetLanguages = restoredDecksOutcome.getAffectedTargetLanguages().size,
                nbrSkippedPhrases = restoredDecksOutcome.nbrPhrasesSkipped,
                nbrChallengeSessionMetrics = nbrChallengeSessionMetrics,
                nbrElementMetrics = nbrElementMetrics,
            )
        )
    }

}
