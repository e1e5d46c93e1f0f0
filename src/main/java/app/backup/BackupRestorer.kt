/*
 * Restores flashcard decks and learning metrics from a JSON backup string, in either the version 1
 * layout or the current layout. Each entry point parses the text and turns away files whose schema
 * version is above the supported one. It then passes the decks to restoreDecks, which installs
 * missing languages, recreates each deck with its cards and removes the local decks the backup
 * replaces. The current layout also carries three kinds of metrics, which are merged into their
 * stores by skipping keys already present. Both paths end with one analytics event, while file
 * downloads, deck sync and deck deletion keep running on a shared IO scope after the call returns.
 */
package app.backup

import android.database.Cursor
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventType
import app.analytics.AnalyticsTracker
import org.jw.jwlanguage.data.repository.RepositoryFactory
import app.cms.install.DatabaseWriteTask
import app.content2.ChallengeSessionMetric
import app.content2.ChallengeSessionMetricKey
import org.jw.jwlanguage.data.model.publication.ContentEntityMetric
import org.jw.jwlanguage.data.model.publication.ContentEntityMetricKey
import app.content2.ElementMetric
import app.content2.ElementMetricKey
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.FileStatus
import app.content2.LessonElement
import app.content3.FlashcardRepository
import app.content3.ContentRepository4
import app.content3.ArchiveFileStore
import app.content3.LanguageRepository
import app.data.metrics.ContentEntityMetricQueries
import app.data.metrics.MetricsQueries
import app.db.sqlite.TransactionMode
import app.deck.Card
import app.deck.RestoredDecksOutcome
import app.metrics.MetricsStore
import app.metrics.MetricsStoreImpl
import app.insets.JsonConfigKt
import app.analytics.AnalyticsProvider
import org.jw.jwlanguage.task.ui.CheckForNewerAppVersionTask
import timber.log.Timber
import challenge.ChallengeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jw.jwlanguage.feature.backup.BackupJson
import org.jw.jwlanguage.feature.backup.CardJson
import org.jw.jwlanguage.feature.backup.DeckJson
import org.jw.jwlanguage.feature.backup.version1.BackupJsonVersion1
import org.koin.java.KoinJavaComponent.inject
import app.content2.ChallengeSessionMetricFactory
import app.content2.ElementMetricFactory
import app.content3.DeleteDecksJob
import app.content3.installedLanguageCodes
import app.content3.syncDecks
import app.content3.ElementRepository
import app.data.lesson.ElementPairDao
import app.deck.Deck
import java.util.LinkedList

/**
 * Dependencies are resolved through Koin's lazy inject, so each binding is looked up on first use
 * during a restore rather than when the restorer is built.
 */
class BackupRestorer : BackupRestoreService {

    private val settings: app.core.ContentRepository by inject(app.core.ContentRepository::class.java)

    private val ioDispatcher by lazy { Dispatchers.IO }

    /**
     * Coroutines launched here are not children of the caller's coroutine, so both restore methods
     * return before downloads, sync or deletions finish, and cancelling the caller does not stop
     * that work.
     */
    private val restoreScope by lazy { CoroutineScope(ioDispatcher) }

    private val languageRepository: LanguageRepository by inject(LanguageRepository::class.java)

    private val deckRepository: FlashcardRepository by inject(FlashcardRepository::class.java)

    private val languageInfoRepository: ArchiveFileStore by inject(ArchiveFileStore::class.java)

    val metricsStore: MetricsStore by inject(MetricsStore::class.java)

    private val analyticsTracker: AnalyticsProvider by inject(AnalyticsProvider::class.java)

    /**
     * Reads the version 1 layout, where decks sit inside a list of transactions and cards carry an
     * inverse flag; no metrics are read from this layout.
     */
    override suspend fun restoreVersion1(contents: String): RestoreResult {
        val backup: BackupJsonVersion1 = try {
            val start = System.nanoTime()
            val parsed = JsonConfigKt.jsonFormat.decodeFromString(BackupJsonVersion1.serializer(), contents)
            // Nanoseconds divided by 1E06 give milliseconds as a Double, e.g. 2,500,000 ns becomes
            // 2.5 and is logged as 2 after toLong.
            val duration = (System.nanoTime() - start) / 1E06
            Timber.d("Took ${duration.toLong()}[ms] to hydrate the JSON model")
            // A newer schema is only logged inside the parse block; the check after the block
            // turns it into the returned result.
            if (parsed.schemaVersion > CURRENT_BACKUP_SCHEMA_VERSION) {
                Timber.e(RuntimeException("Schema version in the file is ${parsed.schemaVersion} which is newer than the currently supported version, which is $CURRENT_BACKUP_SCHEMA_VERSION"))
            }
            parsed
        } catch (ex: Exception) {
            Timber.e(ex, "Could not parse backup file contents")
            // Any decoding error ends the restore before any deck, language or metric is written.
            return RestoreResult.RestoreFailure
        }

        // With the supported version at 2, a file declaring 3 yields UpdateRequired when the
        // update check returns true and UnsupportedSchemaVersion otherwise; nothing is restored in
        // either case.
        if (backup.schemaVersion > CURRENT_BACKUP_SCHEMA_VERSION) {
            var result: RestoreResult = RestoreResult.UnsupportedSchemaVersion
            try {
                if (CheckForNewerAppVersionTask().call()) {
                    result = RestoreResult.UpdateRequired
                }
            } catch (ex: Exception) {
                // A failing update check still reports the unsupported version
            }
            return result
        }

        val contentVersion = backup.common.contentVersion
        val transactions = backup.transactions
        val outcome = if (transactions.isEmpty()) {
            // An empty outcome still carries the backup's content version.
            RestoredDecksOutcome(0, 0, contentVersion)
        } else {
            // Only the first transaction's decks are restored, and any later transactions are
            // ignored. Inverse cards are dropped before conversion (a version 1 card has no
            // deleted flag).
            val decks = transactions.first().collections
            if (decks.isEmpty()) {
                RestoredDecksOutcome(0, 0, contentVersion)
            } else {
                // For a deck whose cards are A, A marked inverse and B, the resulting DeckJson
                // holds cards for A and B only; restoreDecks builds the reversed cards itself.
                val deckJsons = decks.values.map { deck ->
                    val cards = deck.cards.mapNotNull { card ->
                        if (!card.inverse) CardJson(card.elementId) else null
                    }
                    DeckJson(deck.createdDate, deck.name, deck.primaryLanguageCode, deck.targetLanguageCode, deck.pictureBook, cards)
                }
                restoreDecks(contentVersion, deckJsons)
            }
        }

        // Both metric counts are passed as -1 because this path restores no metrics.
        trackRestore(outcome, -1, -1)
        return RestoreSuccess(outcome)
    }

    /**
     * Reads the current layout: decks in a map plus optional element, challenge session and
     * content entity metrics. Decks are restored first, then each metric kind in turn.
     */
    override suspend fun restore(contents: String): RestoreResult {
        val backup: BackupJson = try {
            val start = System.nanoTime()
            val parsed = JsonConfigKt.jsonFormat.decodeFromString(BackupJson.serializer(), contents)
            val duration = (System.nanoTime() - start) / 1E06
            Timber.d("Took ${duration.toLong()}[ms] to hydrate the JSON model")
            if (parsed.schemaVersion > CURRENT_BACKUP_SCHEMA_VERSION) {
                Timber.e(RuntimeException("Schema version in the file is ${parsed.schemaVersion} which is newer than the currently supported version, which is $CURRENT_BACKUP_SCHEMA_VERSION"))
            }
            parsed
        } catch (ex: Exception) {
            Timber.e(ex, "Could not parse backup file contents")
            return RestoreResult.RestoreFailure
        }

        if (backup.schemaVersion > CURRENT_BACKUP_SCHEMA_VERSION) {
            var result: RestoreResult = RestoreResult.UnsupportedSchemaVersion
            try {
                if (CheckForNewerAppVersionTask().call()) {
                    result = RestoreResult.UpdateRequired
                }
            } catch (ex: Exception) {
                // A failing update check still reports the unsupported version
            }
            return result
        }

        val contentVersion = backup.common.contentVersion
        val decks = backup.collections
        // A missing or empty deck map does not stop the metrics below from being restored.
        val outcome = if (decks.isNullOrEmpty()) {
            RestoredDecksOutcome(0, 0, contentVersion)
        } else {
            restoreDecks(contentVersion, decks.values.toList())
        }

        val elementMetrics = backup.elementMetrics
        if (!elementMetrics.isNullOrEmpty()) {
            // Every key already in the element metrics table is loaded into a set first, so each
            // incoming metric is checked in memory instead of with one query per row.
            val database = MetricsStoreImpl.elementMetricsDatabase()
            val existingKeys = HashSet<ElementMetricKey>()
            var cursor: Cursor? = null
            try {
                cursor = database.db.rawQuery(MetricsQueries.SELECT_ELEMENT_METRIC_KEYS, null)
                while (cursor.moveToNext()) {
                    existingKeys.add(
                        ElementMetricKey(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3))
                    )
                }
            } catch (ex: Exception) {
                // If reading keys fails, the error is only logged and the set stays partial or
                // empty, so incoming metrics matching stored rows are not filtered out.
                Timber.e(ex)
            } finally {
                cursor?.close()
            }

            // Only metrics that are not stored yet are restored
            val restored = elementMetrics.mapNotNull { metricJson ->
                val challengeTypeKey = metricJson.challengeType
                // An unknown challenge type key throws, and nothing here catches it, so restore
                // ends with that exception after decks are restored and before any element metric
                // is inserted.
                val challengeType = ChallengeType.fromKey(challengeTypeKey)
                    ?: throw RuntimeException("No ChallengeType exists for natural key: $challengeTypeKey")
                val metric = ElementMetricFactory.createWithId(
                    0,
                    metricJson.elementId,
                    metricJson.languageCode,
                    challengeType,
                    metricJson.ranked,
                    metricJson.duration,
                    metricJson.change,
                    metricJson.ranking
                )
                // The key is built from the created metric rather than from the JSON, so it holds
                // whatever values the factory put on the metric.
                val key = ElementMetricKey(
                    metric.elementId,
                    metric.languageCode,
                    metric.challengeType.key,
                    metric.rankingDatetime
                )
                // associate keeps the last pair for a repeated key, so two incoming metrics with
                // the same element, language, challenge type and ranking time become a single
                // insert.
                if (!existingKeys.contains(key)) key to metric else null
            }.associate { it }

            if (restored.isNotEmpty()) {
                // All new metrics go in through one call; nothing is written when every incoming
                // key already exists.
                MetricsStoreImpl.elementMetricsDatabase().insertElementMetrics(restored.values.toList())
            }
            // Reports counts before and after de-duplication, e.g. "3 of 10" when seven incoming
            // keys were already stored or repeated.
            Timber.i("${restored.size} of ${elementMetrics.size} incoming element metrics were restored")
        }

        val challengeSessionMetrics = backup.challengeSessionMetrics
        if (!challengeSessionMetrics.isNullOrEmpty()) {
            val database = MetricsStoreImpl.challengeSessionMetricsDatabase()
            val existingKeys = HashSet<ChallengeSessionMetricKey>()
            var cursor: Cursor? = null
            try {
                // The five key columns are read in the order the query returns them, and that
                // order must match the ChallengeSessionMetricKey constructor for the lookup below
                // to find stored rows.
                cursor = database.db.rawQuery(MetricsQueries.SELECT_CHALLENGE_SESSION_METRIC_KEYS, null)
                while (cursor.moveToNext()) {
                    existingKeys.add(
                        ChallengeSessionMetricKey(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4)
                        )
                    )
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            } finally {
                cursor?.close()
            }

            // Only metrics that are not stored yet are restored
            val restored = challengeSessionMetrics.mapNotNull { metricJson ->
                val entityTypeKey = metricJson.entityType
                // Both the entity type and the session type must resolve. Either unknown key
                // throws out of restore, leaving the decks and element metrics that were already
                // written.
                val entityType = EntityType.valueOfNaturalKey(entityTypeKey)
                    ?: throw RuntimeException("No EntityType exists for natural key: $entityTypeKey")
                val challengeTypeKey = metricJson.sessionType
                val challengeType = ChallengeType.fromKey(challengeTypeKey)
                    ?: throw RuntimeException("No ChallengeType exists for natural key: $challengeTypeKey")
                val metric = ChallengeSessionMetricFactory.create(
                    0,
                    entityType,
                    metricJson.entityId,
                    metricJson.languageCode,
                    challengeType,
                    metricJson.completed,
                    metricJson.duration,
                    metricJson.nbrCorrect,
                    metricJson.nbrIncorrect,
                    metricJson.nbrChallengesCompleted,
                    metricJson.nbrChallengesViewed,
                    metricJson.nbrChallengesTotal
                )
                val key = ChallengeSessionMetricKey(
                    metric.entityType.naturalKey,
                    metric.entityId,
                    metric.languageCode,
                    metric.challengeType.key,
                    metric.completedDatetime
                )
                // As with element metrics, repeated incoming keys collapse to the last one and
                // keys already stored are skipped.
                if (!existingKeys.contains(key)) key to metric else null
            }.associate { it }

            if (restored.isNotEmpty()) {
                MetricsStoreImpl.challengeSessionMetricsDatabase().insertChallengeSessionMetrics(restored.values.toList())
            }
            Timber.i("${restored.size} of ${challengeSessionMetrics.size} incoming challenge session metrics were restored")
        }

        val contentEntityMetrics = backup.contentEntityMetrics
        if (!contentEntityMetrics.isNullOrEmpty()) {
            // Content entity metrics use a three-part key of entity type, entity id and language.
            // So at most one row per entity and language is restored, and a stored row is left as
            // it is.
            val database = MetricsStoreImpl.contentEntityMetricsDatabase()
            val existingKeys = HashSet<ContentEntityMetricKey>()
            var cursor: Cursor? = null
            try {
                cursor = database.db.rawQuery(ContentEntityMetricQueries.SELECT_CONTENT_ENTITY_METRIC_KEYS, null)
                while (cursor.moveToNext()) {
                    existingKeys.add(
                        ContentEntityMetricKey(cursor.getString(0), cursor.getString(1), cursor.getString(2))
                    )
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            } finally {
                cursor?.close()
            }

            // Only metrics that are not stored yet are restored
            val restored = contentEntityMetrics.mapNotNull { metricJson ->
                val entityTypeKey = metricJson.entityType
                val entityType = EntityType.valueOfNaturalKey(entityTypeKey)
                    ?: throw RuntimeException("No EntityType exists for natural key: $entityTypeKey")
                val entityId = metricJson.entityId
                val languageCode = metricJson.languageCode
                val metric = ContentEntityMetric(
                    0,
                    entityType,
                    entityId,
                    languageCode,
                    metricJson.installed,
                    metricJson.deleted,
                    metricJson.lastAccessed,
                    metricJson.accessCount
                )
                val key = ContentEntityMetricKey(entityType.naturalKey, entityId, languageCode)
                if (!existingKeys.contains(key)) key to metric else null
            }.associate { it }

            if (restored.isNotEmpty()) {
                MetricsStoreImpl.contentEntityMetricsDatabase().insertContentEntityMetrics(restored.values.toList())
            }
            // Like the other two kinds, an unknown entity type throws before this log line, so
            // nothing of this kind is inserted.
            Timber.i("${restored.size} of ${contentEntityMetrics.size} incoming content entity metrics were restored")
        }

        // Passes the incoming metric counts, not the numbers actually inserted.
        trackRestore(outcome, challengeSessionMetrics.size, elementMetrics.size)
        return RestoreSuccess(outcome)
    }

    /**
     * Sends one BackupRestored event with the restored deck count, distinct language count and
     * skipped phrase count as strings. The cast to AnalyticsTracker throws ClassCastException if
     * the injected provider is of another type.
     */
    fun trackRestore(outcome: RestoredDecksOutcome, challengeSessionMetricCount: Int, elementMetricCount: Int) {
        val params = mapOf(
            "collectionsCount" to outcome.nbrDecksRestored.toString(),
            "targetLanguageCount" to outcome.languages.size.toString(),
            "skippedPhrasesCount" to outcome.nbrPhrasesSkipped.toString(),
            "nbrChallengeSessionMetrics" to challengeSessionMetricCount.toString(),
            "nbrElementMetrics" to elementMetricCount.toString()
        )
        (analyticsTracker as AnalyticsTracker).track(AnalyticsEvent(AnalyticsEventType.BackupRestored, params, true))
    }

    /**
     * Recreates each usable deck and returns counts of decks restored, phrases skipped and
     * languages used. Steps run in order: validate decks against known languages, install missing
     * ones, create decks and cards only for languages now installed, then delete the local decks
     * the backup replaces. Downloads, sync and deletion are launched on restoreScope, so the
     * outcome is returned before they finish.
     */
    suspend fun restoreDecks(contentVersion: String, decks: List<DeckJson>): RestoredDecksOutcome {
        val start = System.currentTimeMillis()
        // Known codes come from the full language catalogue and installed codes from what is on
        // the device. A deck must name known languages to be kept, and installed ones to be
        // created.
        val knownLanguageCodes = RepositoryFactory.languageRepository.getAllLanguages().keys
        val installedLanguageCodes = languageRepository.installedLanguageCodes()
        // Read once before any deck is created, so decks made by this call are never matched as
        // replacements.
        val existingDecks = deckRepository.getAllDecks(false) as List<Deck>

        // Existing decks with the same id and languages are replaced by the restored ones
        val replacedDeckIds = LinkedHashSet<Int>()
        // A deck is kept when both codes are non-blank and in the catalogue and its name is
        // non-blank; a dropped deck adds nothing to the outcome counts.
        val validDecks = decks.filter { deck ->
            !deck.primaryLanguageCode.isBlank() &&
                !deck.targetLanguageCode.isBlank() &&
                knownLanguageCodes.contains(deck.primaryLanguageCode) &&
                knownLanguageCodes.contains(deck.targetLanguageCode) &&
                !deck.name.isNullOrBlank()
        }.map { deck ->
            replacedDeckIds.addAll(existingDecks.mapNotNull { existing ->
                if (existing.languageCodePrimary == deck.primaryLanguageCode &&
                    existing.languageCodeTarget == deck.targetLanguageCode &&
                    existing.createdDate == deck.created
                ) existing.deckId else null
            })
            // map returns each deck unchanged; it runs only to gather replaced ids as a side
            // effect.
            deck
        }

        // A LinkedHashSet keeps each missing code once, in first-seen order, when several decks
        // share a language.
        val missingLanguageCodes = LinkedHashSet<String>()
        for (deck in validDecks) {
            if (!installedLanguageCodes.contains(deck.primaryLanguageCode)) {
                missingLanguageCodes.add(deck.primaryLanguageCode)
            }
            val targetLanguage = deck.targetLanguageCode
            if (!installedLanguageCodes.contains(targetLanguage)) {
                missingLanguageCodes.add(targetLanguage)
            }
        }
        val languagesToInstall = missingLanguageCodes.toSet()

        if (languagesToInstall.isNotEmpty()) {
            // Codes with no content item are dropped without a log, and their decks are later
            // skipped because the language stays uninstalled.
            val languages = languagesToInstall.mapNotNull { (languageInfoRepository as ContentRepository4).findLanguageContentItem(it) }
            if (languages.isNotEmpty()) {
                try {
                    // A false result or an exception is only logged; the restore goes on, and the
                    // installed-language check below decides which decks can still be created.
                    if (!DatabaseWriteTask(languages, TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null).execute()) {
                        Timber.e(RuntimeException("Failed to install languages!"))
                    }
                } catch (ex: Exception) {
                    Timber.e(ex, "Failed to install languages")
                }
            }
        }

        // The counters and language set in this outcome are changed in place as decks and phrases
        // are processed.
        val outcome = RestoredDecksOutcome(0, 0, contentVersion)
        if (validDecks.isNotEmpty()) {
            // Read again after installation so that languages installed just above count as
            // available.
            val availableLanguageCodes = languageRepository.installedLanguageCodes()
            for (deck in validDecks) {
                val uuid = deck.created
                // Decks without a created value are skipped here; that value is passed to
                // createDeck and was used to match replaced decks.
                if (uuid.isNullOrBlank()) continue
                val sourceLanguage = deck.primaryLanguageCode
                if (sourceLanguage.isBlank()) continue
                val targetLanguage = deck.targetLanguageCode
                if (targetLanguage.isBlank() ||
                    !availableLanguageCodes.contains(sourceLanguage) ||
                    !availableLanguageCodes.contains(targetLanguage)
                ) continue

                val created = deckRepository.createDeck(
                    deck.name,
                    deck.primaryLanguageCode,
                    deck.targetLanguageCode,
                    deck.created,
                    false,
                    deck.pictureBook
                )
                val cardJsons = deck.elements
                if (cardJsons.isNotEmpty()) {
                    val cards = ArrayList<Card>()
                    // Groups each phrase's cards so that phrases repeated within one deck can be
                    // found once all cards are built.
                    val cardsByPhrase = LinkedHashMap<LessonElement, MutableList<Card>>()
                    val cardCount = cardJsons.size
                    // The index is the card's position in the backup and serves as both sort
                    // orders until the renumbering below.
                    for (index in 0 until cardCount) {
                        val phraseKey = cardJsons[index].elementId
                        val phrase = try {
                            // A lookup that throws any Throwable is treated like a missing phrase
                            // and counted as skipped.
                            ElementPairDao(null, true, 1).findOne(phraseKey, created.languageCodePrimary, created.languageCodeTarget)
                        } catch (ex: Throwable) {
                            null
                        }
                        if (phrase == null) {
                            outcome.nbrPhrasesSkipped++
                        } else {
                            // Each found phrase yields a front card and a reversed card, so n
                            // found elements give 2n cards before filtering.
                            val front = Card(
                                created.deckId,
                                index,
                                index,
                                phrase.elementId,
                                phrase.primaryTextContent,
                                phrase.targetTextContent,
                                phrase,
                                1
                            )
                            cards.add(front)
                            val back = Card(
                                -1,
                                created.deckId,
                                front.sortOrderList,
                                front.sortOrderShuffle,
                                true,
                                phrase.elementId,
                                phrase.primaryTextContent,
                                phrase.targetTextContent,
                                phrase
                            )
                            cards.add(back)
                            // Keyed by the LessonElement itself, so grouping depends on that
                            // type's equals and hashCode.
                            val group = cardsByPhrase.getOrPut(phrase) { ArrayList() }
                            group.add(front)
                            group.add(back)
                        }
                    }

                    if (cards.isNotEmpty()) {
                        // Front cards come first, reversed cards after them
                        var position = 0
                        // For found elements A, B, A, the fronts get positions 0, 1 and 2 and the
                        // backs get 3, 4 and 5.
                        for (card in cards) {
                            if (!card.inverse) {
                                card.sortOrderList = position
                                card.sortOrderShuffle = position
                                position++
                            }
                        }
                        for (card in cards) {
                            if (card.inverse) {
                                card.sortOrderList = position
                                card.sortOrderShuffle = position
                                position++
                            }
                        }
                        // Only phrases with exactly one front and one reversed card are kept
                        for (group in cardsByPhrase.values) {
                            // Renumbering runs before this filter, so removed cards leave gaps: in
                            // the A, B, A case, group A holds four cards and is removed, leaving
                            // B's front at 1 and its back at 4. A group of one cannot come from
                            // the loop above, because cards are added in pairs.
                            if (group.isNotEmpty()) {
                                if (group.size == 1) {
                                    cards.remove(group[0])
                                    continue
                                }
                                if (group.size > 2) {
                                    cards.removeAll(group)
                                    continue
                                }
                                val first = group[0]
                                val second = group[1]
                                // Two cards with the same inverse flag do not form a front and
                                // reversed pair, so both are dropped.
                                if (first.inverse == second.inverse) {
                                    cards.removeAll(group)
                                }
                            }
                        }
                    }

                    ((deckRepository.flashcardDao as Lazy<*>).value as ElementRepository).saveElements(cards)

                    // Collects the ids of files to fetch for the saved cards, each once.
                    val fileIds = LinkedHashSet<String>()
                    for (card in cards) {
                        val phrase: LessonElement?
                        try {
                            // Each kept card's phrase is looked up again with its primary text and
                            // the deck's languages. A failure or miss adds one skip per card, so
                            // two per front and reversed pair.
                            phrase = ElementPairDao(null, true, 1).findOne(card.primaryText, created.languageCodePrimary, created.languageCodeTarget)
                        } catch (ex: Throwable) {
                            outcome.nbrPhrasesSkipped++
                            continue
                        }
                        if (phrase == null) {
                            outcome.nbrPhrasesSkipped++
                            continue
                        }
                        // The audio status is the phrase's audio file id read as a FileStatus key;
                        // the element tag is queued when it is UNKNOWN or AVAILABLE.
                        val audioStatus = FileStatus.valueOfNaturalKey(phrase.audioFileId)
                        if (audioStatus == FileStatus.UNKNOWN || audioStatus == FileStatus.AVAILABLE) {
                            fileIds.add(phrase.elementTag)
                        }
                        val imageStatus = phrase.pictureFileStatus
                        // The picture file id is queued only under the same two statuses; any
                        // other status skips it.
                        if (imageStatus != FileStatus.UNKNOWN && imageStatus != FileStatus.AVAILABLE) {
                            continue
                        }
                        fileIds.add(phrase.pictureFileId)
                    }
                    if (fileIds.isNotEmpty()) {
                        // One download job is launched per deck, and the loop does not wait for
                        // it.
                        restoreScope.launch {
                            downloadFiles(fileIds)
                        }
                    }
                }
                // Counted once the deck is created, even when none of its cards could be found.
                outcome.nbrDecksRestored++
                (outcome.languages as MutableSet<String>).add(sourceLanguage)
                (outcome.languages as MutableSet<String>).add(targetLanguage)
                // The deck is read back after its cards are saved and then saved again.
                deckRepository.saveDeck(deckRepository.getDeck(created.deckId))
            }
            // A single sync is launched after all decks, and only when at least one deck passed
            // validation.
            restoreScope.launch {
                deckRepository.syncDecks()
            }
        }

        if (replacedDeckIds.isNotEmpty()) {
            // Deletion runs after the new decks exist; ids whose deck is no longer found are
            // dropped by mapNotNull.
            DeleteDecksJob(replacedDeckIds.mapNotNull { deckRepository.getDeck(it) }.toSet(), true, deckRepository, false).invoke(restoreScope)
        }

        val elapsed = System.currentTimeMillis() - start
        // Counts the codes that were missing, whether or not their installation succeeded.
        val languagesText = if (languagesToInstall.isNotEmpty()) "and install ${languagesToInstall.size} languages" else ""
        Timber.i("Took ${elapsed}[ms] to restore ${outcome.nbrDecksRestored} decks $languagesText")
        return outcome
    }

    private companion object {
        /**
         * Both parsers treat any schemaVersion above this as unsupported; equal or lower versions
         * are restored.
         */
        const val CURRENT_BACKUP_SCHEMA_VERSION = 2
    }
}
