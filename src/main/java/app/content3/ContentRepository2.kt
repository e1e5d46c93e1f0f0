/*
 * Reads document pairs (one document in a source and a target language) from the database, removes
 * excluded document ids, and turns the rest into content keys, download cards and content states.
 * Status changes write the document row for both languages of each key, notify the language
 * settings about the pair, then rebuild the ContentState from the database and publish it.
 * Published states go through contentStates, which drops a state equal to the last one for its
 * key, and then out on stateEmitter for observers. Construction starts an initial state sync in
 * the scope from appScopeProvider. Most raw-cursor reads log failures and return an empty, false
 * or partial result.
 */
package app.content3

import android.database.Cursor
import android.net.Uri
import app.categories.listCategories
import app.content2.CategoryTranslation
import app.content2.CategoryTreeUtils
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import app.content2.FileInfo
import org.jw.jwlanguage.data.model.publication.FileStatus
import app.core.LazyHolder
import app.core.LanguageSettingsMigrator
import app.core.Progress
import app.data.lesson.CmsFileDao
import app.database.DaoFactory
import app.database.DocumentDao
import app.downloads.ContentState
import app.downloads.ContentType
import app.downloads.LanguagePair
import app.downloads2.DownloadedItemCard
import app.downloads2.DownloadedItemsGroup
import kotlinx.coroutines.flow.Flow
import app.metrics.ContentMetricRepository
import app.network.CellularMonitor
import app.insets.FileSizeKt
import app.util.OptionalValue
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import org.jw.jwlanguage.data.model.ContentKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Repository for content documents and the synchronisation of their download states.
 */
class ContentRepository2 : MediaRepository, KoinComponent {

    /**
     * Fields declared with inject() are resolved through Koin on first access; the init block
     * below touches appScopeProvider, so that one is resolved during construction.
     */
    val appScopeProvider: LazyHolder by inject()
    val appSettings: app.core.ContentRepository by inject()
    val excludedContentRepository: ExcludedContentRepository by inject()
    val categoryRepository: TranslationRepository by inject()
    val elementRepository: ElementRepository2 by inject()
    val mediaRepository: ArchiveFileStore by inject()
    val languageSettings: LanguageRepository by inject()
    val networkMonitor: CellularMonitor by inject()
    /**
     * Created directly rather than injected, so each repository instance holds its own metric
     * repository.
     */
    val contentMetricRepository = ContentMetricRepository()
    val recommendationProvider: RecommendationProvider by lazy { RecommendationProvider.INSTANCE }

    /** Last published state per content state id. */
    val contentStates = ConcurrentHashMap<ContentKey, ContentState>()
    /**
     * A MutableSharedFlow with default arguments has no replay and no extra buffer, so emit waits
     * until every current collector has taken the value, and a collector that subscribes later
     * never sees earlier states.
     */
    val stateEmitter by lazy { kotlinx.coroutines.flow.MutableSharedFlow<ContentState>() }

    /**
     * The sync runs asynchronously and the constructor returns at once; any non-null completion
     * cause, cancellation included, is only logged.
     */
    init {
        appScopeProvider.viewModel.launch(block = InitialStateSync(this, null))
            .invokeOnCompletion { error -> if (error != null) Timber.e(error) }
    }

    /**
     * Source language comes from languageCode and target from regionCode. Up to 8 most studied
     * metrics are taken, then entries with zero access count or an excluded id are dropped, and
     * ids that no longer resolve to a pair are skipped, so the list can hold fewer than 8.
     */
    fun getStudiedDocuments(): ArrayList<DocumentPairView> {
        val sourceLanguage = languageSettings.languageCode
        val targetLanguage = languageSettings.regionCode
        val excludedIds = excludedContentRepository.getExcludedDocuments()
        val metrics = contentMetricRepository.getMostStudied(targetLanguage, 8)
            .filter { it.accessCount > 0 && !excludedIds.contains(it.entityId) }
        return metrics.mapNotNullTo(ArrayList()) {
            findDocumentPairById(it.entityId, sourceLanguage, targetLanguage)
        }
    }

    /**
     * Estimates total download size of [key].
     */
    fun getDownloadSize(key: ContentKey): Long {
        // Keys that are not documents count as zero bytes.
        if (!key.isDocumentAvailable()) {
            return 0L
        }
        // When this flag is true, each element's total also counts its optional files.
        val includeOptionalFiles = (appSettings as LanguageSettingsMigrator).isDataAvailable
        var size = 0L
        // Sums over every element of the pair, e.g. elements of 100, 200 and 0 bytes give 300.
        for (element in elementRepository.getElementPairList(key.contentId, key.primaryLanguageCode, key.targetLanguageCode) as List<app.content2.LessonElement>) {
            size += element.getTotalSize(includeOptionalFiles)
        }
        return size
    }

    /**
     * True only when the first column of the first row equals 1; no row, a null id result or any
     * query error gives false, and the cursor is always closed in finally.
     */
    fun isPictureDocument(documentId: String?): Boolean {
        var cursor: Cursor? = null
        val dao = DaoFactory.baseDao(null, true)
        var isPicture = false
        try {
            cursor = dao.database.rawQuery(DocumentDao.SQL_IS_PICTURE_DOCUMENT, arrayOf(documentId))
            if (cursor.moveToNext()) {
                isPicture = cursor.getInt(0) == 1
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            cursor?.close()
        }
        return isPicture
    }

    /**
     * Only states published after collection starts are delivered; the cached value in
     * contentStates is not replayed to a new collector.
     */
    fun observeContentState(contentKey: ContentKey): Flow<ContentState> =
        stateEmitter.filter { it.contentKey == contentKey }

    /**
     * Non-document keys are ignored; the refresh is launched asynchronously, so this returns
     * before any state is published.
     */
    fun refreshContentState(contentKey: ContentKey) {
        if (!contentKey.isDocumentAvailable()) {
            return
        }
        appScopeProvider.viewModel.launch(block = ContentStateRefresh(this, contentKey, null))
    }

    /**
     * Only document keys are kept; if none remain, nothing is written to the database.
     */
    suspend fun queueDownloads(keys: Set<ContentKey>) {
        val downloadableKeys = keys.filter { it.isDocumentAvailable() }.toSet()
        if (downloadableKeys.isEmpty()) {
            return
        }
        setStatuses(downloadableKeys, FileStatus.WAITING_TO_DOWNLOAD)
    }

    /**
     * A pair that is missing or excluded by the DAO lookup does nothing. Any status other than
     * AVAILABLE or INSTALLED, for example WAITING_TO_DOWNLOAD, is moved back to AVAILABLE, while
     * installed content is left as it is.
     */
    suspend fun resetToAvailable(key: ContentKey) {
        val documentPairView = DocumentDao.getInstance()
            .findDocumentPair(key.contentId, key.primaryLanguageCode, key.targetLanguageCode) ?: return
        val status = documentPairView.getStatus()
        if (status != FileStatus.AVAILABLE && status != FileStatus.INSTALLED) {
            if (key.isDocumentAvailable()) {
                setStatus(key, FileStatus.AVAILABLE)
            }
        }
    }

    /** Emits [state] unless it equals the last state published for the same id. */
    suspend fun publishState(state: ContentState) {
        // Equality is by the ContentState's equals, so publishing the same state twice emits once;
        // the cache is updated before the emit suspends.
        if (contentStates[state.contentKey] != state) {
            contentStates[state.contentKey] = state
            stateEmitter.emit(state)
        }
    }

    /**
     * States are published one at a time, each deduplicated separately against the cache.
     */
    suspend fun publishStates(states: Set<ContentState>) {
        if (states.isEmpty()) {
            return
        }
        for (state in states) {
            publishState(state)
        }
    }

    /**
     * The same document id has a row per language, so both the primary and the target language
     * rows are updated. The state is then reloaded from the database so the published value
     * reflects the write; excluded or missing pairs publish nothing.
     */
    suspend fun setStatus(key: ContentKey, status: FileStatus) {
        DaoFactory.documentDao(null, true)
            .updateStatus(Collections.singleton(key.contentId), key.primaryLanguageCode, status.naturalKey)
        DaoFactory.documentDao(null, true)
            .updateStatus(Collections.singleton(key.contentId), key.targetLanguageCode, status.naturalKey)
        languageSettings.onLanguagePairChanged(LanguagePair(key.primaryLanguageCode, key.targetLanguageCode))
        val state = getContentState(key)
        if (state != null) {
            publishState(state)
        }
    }

    suspend fun setStatuses(keys: Set<ContentKey>, status: FileStatus) {
        if (keys.isEmpty()) {
            return
        }
        // One update per language batches all ids sharing it, e.g. keys (d1, en, fr) and (d2, en,
        // de) give en: {d1, d2} here, then fr: {d1} and de: {d2} in the next loop, three updates
        // in all.
        for ((language, group) in keys.groupBy { it.primaryLanguageCode }) {
            val documentIds = group.map { it.contentId }.toSet()
            DaoFactory.documentDao(null, true).updateStatus(documentIds, language, status.naturalKey)
        }
        for ((language, group) in keys.groupBy { it.targetLanguageCode }) {
            val documentIds = group.map { it.contentId }.toSet()
            DaoFactory.documentDao(null, true).updateStatus(documentIds, language, status.naturalKey)
        }
        // Each distinct language pair is notified once, however many keys share it.
        for (languagePair in keys.map { LanguagePair(it.primaryLanguageCode, it.targetLanguageCode) }.distinct()) {
            languageSettings.onLanguagePairChanged(languagePair)
        }
        // The excluded list is read once for all keys; excluded keys and pairs missing from the
        // database yield no state.
        val excludedIds = excludedContentRepository.getExcludedDocuments()
        val states = keys.mapNotNull { key ->
            if (!excludedIds.contains(key.contentId)) {
                val documentPairView = DocumentDao.getInstance()
                    .findDocumentPair(key.contentId, key.primaryLanguageCode, key.targetLanguageCode)
                if (documentPairView != null) toContentState(documentPairView) else null
            } else {
                null
            }
        }
        // distinctBy keeps the first state per key, so the set holds at most one state for each
        // key.
        publishStates(states.distinctBy { it.contentKey }.toSet())
    }

    /**
     * Returns null unless the key is a phrase document, the pair exists and is not excluded, and a
     * category sentence is found for its category id in both languages.
     */
    fun getPhraseItemCard(contentKey: ContentKey): DownloadedItemCard? {
        if (!contentKey.isPhraseAvailable()) {
            return null
        }
        val documentPairView = findDocumentPair(contentKey) ?: return null
        val category = categoryRepository.findSentence(
            documentPairView.categoryId,
            contentKey.primaryLanguageCode,
            contentKey.targetLanguageCode
        ) ?: return null
        // The byte total from getDownloadSize is converted to megabytes, and the text form is
        // built from that value.
        val size = FileSizeKt.bytesToMegabytes(getDownloadSize(contentKey))
        val sizeText = FileSizeKt.toMegabyteString(size)
        var imageUri: Uri? = null
        val imageFileName = documentPairView.logoFileId
        // An image URI is set only when the logo file id is non-blank and present in the document
        // files map; otherwise the card has no image.
        if (!imageFileName.isNullOrBlank()) {
            val media = ((mediaRepository as ContentRepository4).documentFiles as Map<String, OptionalValue>)[imageFileName]
            if (media != null) {
                imageUri = FileSizeKt.fileToUri(media)
            }
        }
        // documentName is asserted non-null, so a pair without a name throws here.
        return DownloadedItemCard(
            category,
            contentKey,
            imageUri,
            documentPairView.documentName!!,
            size,
            sizeText,
            documentPairView.documentOrder,
            false
        )
    }

    /**
     * Same steps as getPhraseItemCard, except the key must be a picture document and no category
     * lookup is made, so the card's category is null.
     */
    fun getPictureItemCard(contentKey: ContentKey): DownloadedItemCard? {
        if (!contentKey.isPictureAvailable()) {
            return null
        }
        val documentPairView = findDocumentPair(contentKey) ?: return null
        val size = FileSizeKt.bytesToMegabytes(getDownloadSize(contentKey))
        val sizeText = FileSizeKt.toMegabyteString(size)
        var imageUri: Uri? = null
        val imageFileName = documentPairView.logoFileId
        if (!imageFileName.isNullOrBlank()) {
            val media = ((mediaRepository as ContentRepository4).documentFiles as Map<String, OptionalValue>)[imageFileName]
            if (media != null) {
                imageUri = FileSizeKt.fileToUri(media)
            }
        }
        return DownloadedItemCard(
            null,
            contentKey,
            imageUri,
            documentPairView.documentName!!,
            size,
            sizeText,
            documentPairView.documentOrder,
            false
        )
    }

    /**
     * Only flashcard elements contribute. Each adds its targetTextStyle name and, when optional
     * files are included, its elementTag name; the LinkedHashSet drops repeated names while
     * keeping first-seen order, so two elements sharing a file query it once.
     */
    fun getFiles(contentKey: ContentKey): List<FileInfo> {
        if (!contentKey.isDocumentAvailable()) {
            return emptyList()
        }
        val includeOptionalFiles = (appSettings as LanguageSettingsMigrator).isDataAvailable
        val fileNames = LinkedHashSet<String>()
        val elements = elementRepository
            .getElementPairList(contentKey.contentId, contentKey.primaryLanguageCode, contentKey.targetLanguageCode)
            .filter { (it as app.content2.LessonElement).elementType.isFlashcard } as List<app.content2.LessonElement>
        for (element in elements) {
            if (includeOptionalFiles) {
                val optionalFileName = element.elementTag
                if (!optionalFileName.isNullOrBlank()) {
                    fileNames.add(optionalFileName)
                }
            }
            val fileName = element.targetTextStyle
            if (!fileName.isNullOrBlank()) {
                fileNames.add(fileName)
            }
        }
        return DaoFactory.mediaFileDao(null, true).findFiles(fileNames.toList())
    }

    /**
     * The ids are copied into a new mutable set.
     */
    fun getStoredIds(): Set<String> =
        DaoFactory.baseDao(null, true).findIds(true).toMutableSet()

    /**
     * Blank or null languages give an empty list; a null status includes pairs of every status,
     * and sorted() uses DocumentPairView's natural order.
     */
    fun getSortedDocumentPairs(sourceLanguage: String?, targetLanguage: String?): ArrayList<DocumentPairView> {
        if (!sourceLanguage.isNullOrBlank() && !targetLanguage.isNullOrBlank()) {
            return ArrayList(getDocumentPairs(LanguagePair(sourceLanguage, targetLanguage), null).sorted())
        }
        return ArrayList()
    }

    /**
     * Collects INSTALLED, non-excluded documents per category from the language tree, then builds
     * one group per category returned by listCategories, in that order, with the position as the
     * group index. A category with no installed documents still gets a group with an empty card
     * list. Any exception gives an empty list.
     */
    fun getDownloadedGroups(): ImmutableList<DownloadedItemsGroup> {
        try {
            val documentsByCategory = LinkedHashMap<CategoryTranslation, List<DocumentPairView>>()
            val categoryTree = categoryRepository.languageTree
            val excludedIds = excludedContentRepository.getExcludedDocuments()
            CategoryTreeUtils.collectFilteredDocuments(categoryTree, documentsByCategory, FileStatus.INSTALLED, -1, excludedIds)
            val documents = documentsByCategory.toMap()
            val groups = listCategories(categoryRepository).withIndex().map { (index, category) ->
                val keys = documents[category]?.mapNotNull { it.toContentKey() }
                val cards = if (!keys.isNullOrEmpty()) {
                    // Keys for which getPhraseItemCard returns null, such as picture documents or
                    // pairs without a category sentence, are left out of the group.
                    keys.mapNotNull { getPhraseItemCard(it) }
                } else {
                    emptyList()
                }
                DownloadedItemsGroup(index, category.categoryId, category.primaryCategoryName, cards.toImmutableList())
            }
            return groups.toImmutableList()
        } catch (e: Exception) {
            Timber.e(e)
            return persistentListOf()
        }
    }

    /**
     * Uses the current source and target languages, keeps only installed picture books in natural
     * order, and returns an empty list on any exception.
     */
    fun getPictureItemCards(): ImmutableList<DownloadedItemCard> {
        return try {
            val sourceLanguage = languageSettings.languageCode
            val targetLanguage = languageSettings.regionCode
            val keys = getInstalledDocumentPairs(sourceLanguage, targetLanguage)
                .filter { it.pictureBook }
                .sorted()
                .mapNotNull { it.toContentKey() }
            keys.mapNotNull { getPictureItemCard(it) }.toImmutableList()
        } catch (e: Exception) {
            Timber.e(e)
            persistentListOf()
        }
    }

    /**
     * Empty for non-document keys, since getFiles returns no files for them.
     */
    fun getMissingFiles(contentKey: ContentKey): ArrayList<FileInfo> =
        getFiles(contentKey).filterTo(ArrayList()) { !it.isOnDisk() }

    /**
     * The content type is chosen from pictureBook; pairs for which ContentKey.create returns null
     * are dropped.
     */
    fun getAvailableContentKeys(languagePair: LanguagePair): Set<ContentKey> {
        val keys = getDocumentPairs(languagePair, FileStatus.AVAILABLE).mapNotNull { documentPairView ->
            val type = if (documentPairView.pictureBook) ContentType.PictureDocument else ContentType.PhraseDocument
            ContentKey.create(documentPairView.documentId, type, languagePair.primaryLanguageCode, languagePair.targetLanguageCode)
        }
        return keys.toSet()
    }

    /**
     * Returns null when the pair yields no content key. Network state is read from the monitor at
     * call time, so the state records it as of this call.
     */
    fun toContentState(documentPairView: DocumentPairView): ContentState? {
        val key = documentPairView.toContentKey() ?: return null
        val size = FileSizeKt.bytesToMegabytes(getDownloadSize(key))
        var progress: Progress? = null
        // File progress is only computed for the statuses at ordinals 3 and 6.
        val ordinal = documentPairView.getStatus().ordinal
        if (ordinal == 3 || ordinal == 6) {
            val files = getFiles(key)
            // Progress counts files already on disk against all files, e.g. 4 of 10 present gives
            // create(4, 10); for other statuses progress stays null.
            progress = app.core.ProgressFactory.create(files.count { it.isOnDisk() }, files.size)
        }
        val sizeText = FileSizeKt.toMegabyteString(size)
        val networkState = networkMonitor.currentState
        return app.downloads.DownloadStateFactory.create(key, size, sizeText, documentPairView.getStatus(), networkState, progress)
    }

    /**
     * Excluded or missing documents give null, so callers such as setStatus publish nothing for
     * them.
     */
    fun getContentState(contentKey: ContentKey): ContentState? {
        val documentId = contentKey.contentId
        if (excludedContentRepository.getExcludedDocuments().contains(documentId)) {
            return null
        }
        val documentPairView = DocumentDao.getInstance()
            .findDocumentPair(documentId, contentKey.primaryLanguageCode, contentKey.targetLanguageCode)
        return if (documentPairView != null) toContentState(documentPairView) else null
    }

    fun getInstalledDocumentMap(): MutableMap<String?, MutableSet<String?>> {
        val status = "INSTALLED"
        if (status.isBlank()) {
            return LinkedHashMap()
        }
        var cursor: Cursor? = null
        val dao = DaoFactory.documentDao(null, true)
        val result = HashMap<String?, MutableSet<String?>>()
        try {
            // Rows group the second column under the first, e.g. rows (a, x), (a, y), (b, x) give
            // {a: {x, y}, b: {x}}; on an error, the rows read so far are still returned.
            cursor = dao.database.rawQuery(DocumentDao.SQL_DOCUMENTS_BY_STATUS, arrayOf(status))
            while (cursor.moveToNext()) {
                val key = cursor.getString(0)
                val value = cursor.getString(1)
                result.getOrPut(key) { HashSet() }.add(value)
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            cursor?.close()
        }
        return result.toMutableMap()
    }

    /**
     * The picture check decides which kind of key is built; if createDocument returns null, the
     * result is null.
     */
    fun findDocumentPairById(documentId: String, sourceLanguage: String?, targetLanguage: String?): DocumentPairView? {
        val isPicture = isPictureDocument(documentId)
        val key = ContentKey.createDocument(documentId, sourceLanguage, targetLanguage, isPicture)
        return if (key != null) findDocumentPair(key) else null
    }

    /**
     * The excluded list is checked before the database is queried.
     */
    fun findDocumentPair(contentKey: ContentKey): DocumentPairView? {
        val documentId = contentKey.contentId
        if (excludedContentRepository.getExcludedDocuments().contains(documentId)) {
            return null
        }
        return DocumentDao.getInstance()
            .findDocumentPair(documentId, contentKey.primaryLanguageCode, contentKey.targetLanguageCode)
    }

    /**
     * The provider's result is cast to a list of ids; a null result gives an empty list, and
     * excluded ids are dropped before each id is resolved for the current languages.
     */
    fun getRecommendedDocuments(documentKind: DocumentKind): ArrayList<DocumentPairView> {
        val sourceLanguage = languageSettings.languageCode
        val targetLanguage = languageSettings.regionCode
        val excludedIds = excludedContentRepository.getExcludedDocuments()
        val documentIds = recommendationProvider.getOrCompute(documentKind) as List<String>?
        if (documentIds != null) {
            return documentIds
                .filter { !excludedIds.contains(it) }
                .mapNotNullTo(ArrayList()) { findDocumentPairById(it, sourceLanguage, targetLanguage) }
        }
        return ArrayList()
    }

    /**
     * Returns only INSTALLED pairs for the given languages, passed to the query in the order
     * source, target, status, with excluded documents removed; a blank or null language gives an
     * empty list.
     */
    fun getInstalledDocumentPairs(sourceLanguage: String?, targetLanguage: String?): ArrayList<DocumentPairView> {
        if (!sourceLanguage.isNullOrBlank() && !targetLanguage.isNullOrBlank()) {
            val excludedIds = excludedContentRepository.getExcludedDocuments()
            val documentDao = DocumentDao.getInstance()
            val documentPairs: List<DocumentPairView> =
                if (!sourceLanguage.isBlank() && !targetLanguage.isBlank()) {
                    documentDao.query(
                        DocumentDao.SQL_DOCUMENT_PAIRS_BY_STATUS,
                        arrayOf(sourceLanguage, targetLanguage, "INSTALLED")
                    )
                } else {
                    ArrayList()
                }
            return documentPairs.filterTo(ArrayList()) { !excludedIds.contains(it.documentId) }
        }
        return ArrayList()
    }

    /**
     * All three arguments must be non-blank; pairs with a null document id or an excluded id are
     * dropped.
     */
    fun findDocumentPairs(key: String?, sourceLanguage: String?, targetLanguage: String?): ArrayList<DocumentPairView> {
        if (!key.isNullOrBlank() && !sourceLanguage.isNullOrBlank() && !targetLanguage.isNullOrBlank()) {
            val excludedIds = excludedContentRepository.getExcludedDocuments()
            val documentPairs = DocumentDao.getInstance().findDocumentPairs(key, sourceLanguage, targetLanguage)
            return documentPairs.filterTo(ArrayList()) {
                val documentId = it.documentId
                documentId != null && !excludedIds.contains(documentId)
            }
        }
        return ArrayList()
    }

    /** Ids stored in the database combined with the ids of documents that have an image. */
    fun getMediaDocumentIds(languagePair: LanguagePair): Set<String> {
        // A query failure is logged and the result then holds only the ids of documents with a
        // logo file; the union removes ids found by both sources. Excluded documents are not
        // filtered here.
        var cursor: Cursor? = null
        val dao = DaoFactory.baseDao(null, true)
        val storedIds = ConcurrentSkipListSet<String>()
        try {
            cursor = dao.database.rawQuery(DocumentDao.SQL_DOCUMENT_IDS_WITH_MEDIA, null)
            while (cursor.moveToNext()) {
                storedIds.add(cursor.getString(0))
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            cursor?.close()
        }
        val ids = storedIds.toSet()
        val idsWithImages = DocumentDao.getInstance()
            .getDocumentPairs(languagePair.primaryLanguageCode, languagePair.targetLanguageCode)
            .mapNotNull { if (!it.logoFileId.isNullOrBlank()) it.documentId else null }
        return (ids + idsWithImages.toSet()).toSet()
    }

    /**
     * Takes up to limit recent metrics for the target language, drops excluded ids and skips ids
     * that no longer resolve; unlike getStudiedDocuments, the access count is not checked.
     */
    fun getRecentDocuments(limit: Int): ArrayList<DocumentPairView> {
        val sourceLanguage = languageSettings.languageCode
        val targetLanguage = languageSettings.regionCode
        val excludedIds = excludedContentRepository.getExcludedDocuments()
        val documents = ArrayList<DocumentPairView>()
        val metrics = contentMetricRepository.getRecent(targetLanguage, limit)
            .filter { !excludedIds.contains(it.entityId) }
        for (metric in metrics) {
            val documentPairView = findDocumentPairById(metric.entityId, sourceLanguage, targetLanguage)
            if (documentPairView != null) {
                documents.add(documentPairView)
            }
        }
        return documents
    }

    /**
     * A null or blank key returns an empty string without querying; a missing row, a null value or
     * a query error also give an empty string.
     */
    fun lookupText(key: String?): String {
        var cursor: Cursor? = null
        val dao = DaoFactory.baseDao(null, true)
        if (key.isNullOrBlank()) {
            return ""
        }
        try {
            cursor = dao.database.rawQuery(DocumentDao.SQL_TEXT_LOOKUP, arrayOf(key))
            if (cursor.moveToNext()) {
                val text = cursor.getString(0)
                if (text != null) {
                    return text
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            cursor?.close()
        }
        return ""
    }

    /**
     * A null status keeps pairs of every status; null or excluded document ids are dropped, and
     * toSet removes pairs that are equal.
     */
    fun getDocumentPairs(languagePair: LanguagePair, status: FileStatus?): Set<DocumentPairView> {
        val excludedIds = excludedContentRepository.getExcludedDocuments()
        val documentPairs = DocumentDao.getInstance().getDocumentPairs(languagePair.primaryLanguageCode, languagePair.targetLanguageCode)
        return documentPairs.filter {
            val documentId = it.documentId
            documentId != null && !excludedIds.contains(documentId) && (status == null || it.getStatus() == status)
        }.toSet()
    }

    /**
     * Like getInstalledDocumentPairs but with no status filter, reading through the DAO's
     * listDocumentPairs.
     */
    fun listDocumentPairs(sourceLanguage: String?, targetLanguage: String?): ArrayList<DocumentPairView> {
        if (!sourceLanguage.isNullOrBlank() && !targetLanguage.isNullOrBlank()) {
            val excludedIds = excludedContentRepository.getExcludedDocuments()
            val documentPairs = DocumentDao.getInstance().listDocumentPairs(sourceLanguage, targetLanguage)
            return documentPairs.filterTo(ArrayList()) { !excludedIds.contains(it.documentId) }
        }
        return ArrayList()
    }
}
