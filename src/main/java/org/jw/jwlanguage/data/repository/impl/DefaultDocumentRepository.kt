/*
 * Serves document, document-language and document-pair lookups for the rest of the app, combining
 * direct DAO queries with seven lazily filled LRU caches held in nested objects. Most read methods
 * reject null or blank ids and language codes up front, returning an empty collection, null, zero
 * or AVAILABLE, and only then consult a cache whose loadValue falls through to a
 * PublicationDaoFactory DAO. The singleton registers itself as an installation, content-update and
 * low-memory listener on first use. Installation events evict the entries for one document and
 * language pair, while a language pair change, installed content updates or memory trimming clear
 * every cache. The home screen try-something-new lists are built from access metrics and the
 * blacklist, then cached per document type until the next full clear.
 */
package org.jw.jwlanguage.data.repository.impl

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Random
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.CategoryNode
import org.jw.jwlanguage.data.model.publication.CategoryPairView
import org.jw.jwlanguage.data.model.publication.DocumentLanguage
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.DocumentRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.DocumentInstallationListener
import org.jw.jwlanguage.listener.LowMemoryListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.listener.progress.OverallDocumentProgress
import org.jw.jwlanguage.listener.progress.ProgressMonitor
import org.jw.mobile.android.core.convertBytesToKBs

/**
 * A single shared instance whose init block runs once, on first access, so listener registration
 * happens once and every caller sees the same cache contents.
 */
object DefaultDocumentRepository : DocumentRepository, DocumentInstallationListener, ContentUpdateListener, LowMemoryListener {

    /**
     * Holds the language-pair subscription made in init; nothing else is added to it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Each cache field refers to a nested object, so the cache state is global to the process and
     * shared by every caller of this repository.
     */
    private val trySomethingNewCache           = TrySomethingNewDocumentIdsCache
    private val documentLanguageCache          = InternalDocumentLanguageCache
    private val documentPairCache              = InternalDocumentPairCache
    private val documentPairsByLanguageCache   = InternalDocumentPairsByLanguageCache
    private val documentsByCategoryCache       = InternalDocumentsByCategoryCache
    private val documentFileSizeCache          = InternalDocumentFileSizeCache
    private val documentStatusCache            = InternalDocumentStatusCache

    /**
     * A getter rather than a stored value: every access asks PublicationDaoFactory again, with the
     * same two arguments used throughout this object.
     */
    private val documentDAO                    get() = PublicationDaoFactory.getDocumentDAO(null, true)
    private val documentLanguageDAO            get() = PublicationDaoFactory.getDocumentLanguageDAO(null, true)
    private val documentPairViewDAO            get() = PublicationDaoFactory.getDocumentPairViewDAO(null, true)
    private val elementDAO                     get() = PublicationDaoFactory.getElementDAO(null, true)

    init {
        // Registering here ties cache eviction to the object's first use; installation events
        // raised before that point never reach this repository.
        ProgressMonitor.getInstance().registerDocumentInstallationListener(this)
        MessageMediatorFactory.forContentUpdateListeners().registerListener(this)
        MessageMediatorFactory.forLowMemoryListeners().registerListener(this)
        // Any emission of a new language pair wipes every cache on the io scheduler, because most
        // keys embed the primary and target codes and the try-something-new ids are derived from
        // the current LanguageState.
        disposables.add(LanguageState.observeLanguagePairChanges()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ clearAllCaches() }))
    }

    // ------------------------------------------------------------------
    // Category / Document structural lookups
    // ------------------------------------------------------------------

    override fun getCategoryIdForDocumentId(documentId: String?) = documentDAO.getCategoryIdForDocumentId(documentId)
    /**
     * Returns a fresh mutable copy of the DAO's map, so callers may change it without touching the
     * DAO's value.
     */
    override fun getCategoryIdsByDocumentId() = documentDAO.categoryIdsByDocumentId.toMutableMap()

    /**
     * Null or blank ids short-circuit to false before the blacklist set is read;
     * getBlacklistedDocuments returns a copied set that the metrics queries below use for
     * membership tests.
     */
    override fun isBlacklistedDocument(documentId: String?) = !documentId.isNullOrBlank() && RepositoryFactory.blacklistedContentRepository.blacklistedDocumentIds.contains(documentId)
    override fun getBlacklistedDocuments() = RepositoryFactory.blacklistedContentRepository.blacklistedDocumentIds.toSet()

    // ------------------------------------------------------------------
    // Core document / language accessors
    // ------------------------------------------------------------------

    override fun getDocument(documentId: String?) = documentDAO.getDocument(documentId)

    /**
     * Wrapping in ArrayList gives the caller its own list; no language or blacklist filtering is
     * applied here.
     */
    override fun getDocuments(categoryId: String?) = ArrayList(documentDAO.getDocuments(categoryId))

    /**
     * Cached per (documentId, languageCode); a blank part returns null without touching the cache,
     * and on a miss the entry comes from InternalDocumentLanguageCache.loadValue.
     */
    override fun getDocumentLanguage(documentId: String?, languageCode: String?): DocumentLanguage? {
        return if (documentId.isNullOrBlank() || languageCode.isNullOrBlank()) null
               else documentLanguageCache.lazyGet(InternalDocumentLanguageCacheKey(documentId, languageCode))
    }

    /**
     * Goes straight to the DAO without caching; a blank language code or status yields a new empty
     * list.
     */
    override fun getDocumentLanguagesByStatus(languageCode: String?, fileStatus: String?): List<DocumentLanguage> = when {
        languageCode.isNullOrBlank() || fileStatus.isNullOrBlank() -> ArrayList()
        else -> ArrayList(documentLanguageDAO.getDocumentLanguagesByStatus(languageCode, fileStatus))
    }

    /**
     * getTotalDocumentFileSize reads this map as document id to the set of language codes having
     * the given status; a blank status gives an empty map.
     */
    override fun getDocumentLanguagesByStatus(fileStatus: String?): Map<String, Set<String>> = when {
        fileStatus.isNullOrBlank() -> LinkedHashMap()
        else -> documentLanguageDAO.getDocumentLanguagesByStatus(fileStatus).toMutableMap()
    }

    /**
     * Shares its key type with the status cache, so evictDocumentFromCaches can drop both entries
     * with one key.
     */
    override fun getDocumentPair(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): DocumentPairView? {
        return if (documentId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) null
               else documentPairCache.lazyGet(InternalDocumentPairCacheKey(documentId, primaryLanguageCode, targetLanguageCode))
    }

    /**
     * Same as getDocumentPair, except a blacklisted id returns null before the cache is consulted,
     * so no cache entry is created for it.
     */
    override fun getDocumentPairIfNotBlacklisted(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): DocumentPairView? {
        return if (documentId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) null
               else if (RepositoryFactory.blacklistedContentRepository.blacklistedDocumentIds.contains(documentId)) null
               else documentPairCache.lazyGet(InternalDocumentPairCacheKey(documentId, primaryLanguageCode, targetLanguageCode))
    }

    /**
     * Uncached batch query; entries without a document id are dropped and, if two rows share an
     * id, associateBy keeps the later one. Example: rows A, a null-id row, then A' give {A -> A'}.
     */
    override fun getDocumentPairs(documentIds: List<String?>?, primaryLanguageCode: String?, targetLanguageCode: String?): Map<String, DocumentPairView> {
        return if (documentIds.isNullOrEmpty() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) LinkedHashMap()
               else documentPairViewDAO.getDocumentPairs(documentIds, primaryLanguageCode, targetLanguageCode)
                    .filterNotNull()
                    .filter { it.documentId != null }
                    .associateBy { it.documentId!! }
    }

    /**
     * The cached per-category list is copied into a new ArrayList so callers cannot alter the
     * cached value; a null load result becomes an empty list.
     */
    override fun getDocuments(categoryId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): List<DocumentPairView> {
        return if (categoryId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) ArrayList()
               else ArrayList(documentsByCategoryCache.lazyGet(InternalDocumentsByCategoryCacheKey(categoryId, primaryLanguageCode, targetLanguageCode)) ?: listOf())
    }

    /**
     * Builds on the cached overload above, then keeps only pairs whose getStatus() is the same
     * enum constant as fileStatus; a null fileStatus skips the filter and returns every pair.
     */
    override fun getDocuments(categoryId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?): List<DocumentPairView> {
        return if (categoryId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) ArrayList()
               else getDocuments(categoryId, primaryLanguageCode, targetLanguageCode)
                    .run { fileStatus?.run { filter { it.getStatus() === fileStatus } } ?: this }
                    .toMutableList()
    }

    /**
     * Pass-throughs: the codes reach the DAO even when null or blank, unlike the cached lookups.
     */
    override fun getAllDocumentLanguages(languageCode: String?) =
        documentLanguageDAO.getAllDocumentLanguages(languageCode).toMutableMap()

    override fun getAllDocumentPairs(primaryLanguageCode: String?, targetLanguageCode: String?) =
        ArrayList(documentPairViewDAO.getDocumentPairsForLanguagePair(primaryLanguageCode, targetLanguageCode))

    /**
     * Fills a category-to-documents map by walking the category tree; -1 sits in the argument slot
     * where getDocumentsByCategory passes its per-category maximum, and fileStatus fills the slot
     * where that method passes null.
     */
    override fun getAllDocumentsByCategory(fileStatus: FileStatus?): Map<CategoryPairView, List<DocumentPairView>> {
        val documentsByCategory = LinkedHashMap<CategoryPairView, MutableList<DocumentPairView>>()
        CategoryNode.populateDocumentsByCategory(RepositoryFactory.categoryRepository.getCategoryTree(), documentsByCategory, fileStatus, -1)
        return documentsByCategory
    }

    override fun getDocumentsByCategory(maxNbrDocumentsPerCategory: Int): Map<CategoryPairView, List<DocumentPairView>> {
        val documentsByCategory = LinkedHashMap<CategoryPairView, MutableList<DocumentPairView>>()
        CategoryNode.populateDocumentsByCategory(RepositoryFactory.categoryRepository.getCategoryTree(), documentsByCategory, null, maxNbrDocumentsPerCategory)
        return documentsByCategory
    }

    // ------------------------------------------------------------------
    // Metrics-based queries
    // ------------------------------------------------------------------

    override fun getUnaccessedPictureDocuments(): List<DocumentPairView> {
        // The blacklist is read once per call into a set, then each metrics row is tested against
        // it after null rows are dropped.
        val blacklistedDocumentIds = getBlacklistedDocuments()

        return DataManagerFactory.metricsManager.getUnaccessedPictureDocuments(LanguageState.getTargetLanguageCode())
            .asSequence()
            .filterNotNull()
            .filter { !blacklistedDocumentIds.contains(it.documentId) }
            .toMutableList()
    }

    /**
     * Passes maxResults to the metrics manager, drops blacklisted ids, then resolves each id
     * through the pair cache with the current language pair, so blacklisted or unresolved rows
     * make the result shorter rather than being replaced.
     */
    override fun getLeastAccessedPictureDocuments(maxResults: Int): List<DocumentPairView> {
        val primaryLanguageCode   = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode    = LanguageState.getTargetLanguageCode()
        val blacklistedDocuments  = getBlacklistedDocuments()
        val documentPairs         = ArrayList<DocumentPairView>()

        DataManagerFactory.metricsManager.getLeastAccessedPictureDocuments(targetLanguageCode, maxResults)
            .asSequence()
            .filterNotNull()
            .filter { !blacklistedDocuments.contains(it.entityId) }
            .iterator()
            .forEach {
                // getDocumentPair returns null for blank or unknown ids, and ?.let drops those
                // nulls.
                getDocumentPair(it.entityId, primaryLanguageCode, targetLanguageCode)?.let { documentPair -> documentPairs.add(documentPair) }
            }

        return documentPairs
    }

    /**
     * Takes only the first row of a one-row metrics request and resolves it with the current
     * language pair; no blacklist filter is applied here, and an empty metrics result gives null.
     */
    override fun getLeastAccessedDocument(): DocumentPairView? {
        val primaryLanguageCode   = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode    = LanguageState.getTargetLanguageCode()
        val metrics               = DataManagerFactory.metricsManager.getLeastAccessedDocuments(targetLanguageCode, 1).firstOrNull()

        return metrics?.run { getDocumentPair(entityId, primaryLanguageCode, targetLanguageCode) }
    }

    /**
     * Picks uniformly from the non-blacklisted picture pairs of the current language pair: with 5
     * candidates, nextInt(5) yields an index from 0 to 4. An empty list gives null instead of
     * calling nextInt(0), which would throw.
     */
    override fun getRandomPictureDocument(): DocumentPairView? {
        val blacklistedDocumentIds = getBlacklistedDocuments()

        return  getPictureDocumentPairsForLanguagePair(LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode())
            .filter { !blacklistedDocumentIds.contains(it.documentId) }
            .run { if (isNotEmpty()) get(Random().nextInt(size)) else null }
    }

    /**
     * Same selection as getRandomPictureDocument, but over the cached phrase-pair list from
     * getDocumentPairsForLanguagePair.
     */
    override fun getRandomPhraseDocument(): DocumentPairView? {
        val blacklistedDocumentIds = getBlacklistedDocuments()

        return getDocumentPairsForLanguagePair(LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode())
            .filter { !blacklistedDocumentIds.contains(it.documentId) }
            .run { if (isNotEmpty()) get(Random().nextInt(size)) else null }
    }

    // ------------------------------------------------------------------
    // Home screen content
    // ------------------------------------------------------------------

    override fun getDocumentPairsForHomeScreenRecents(): List<DocumentPairView> {
        // Requests 8 recent documents for the target language and keeps those with accessCount
        // above zero. It resolves each with the current pair and only then drops blacklisted ids,
        // so blacklisted or unresolved rows shorten the list below 8.
        val primaryLanguageCode  = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode   = LanguageState.getTargetLanguageCode()
        val documentPairs        = ArrayList<DocumentPairView>()

        DataManagerFactory.metricsManager.getRecentlyAccessedDocuments(targetLanguageCode, 8)
            .asSequence()
            .filterNotNull()
            .filter { it.accessCount > 0 }
            .iterator()
            .forEach {
                getDocumentPair(it.entityId, primaryLanguageCode, targetLanguageCode)?.let { documentPair -> documentPairs.add(documentPair) }
            }

        val blacklistedDocumentIds = getBlacklistedDocuments()
        return documentPairs.filter { !blacklistedDocumentIds.contains(it.documentId) }.toMutableList()
    }

    /**
     * Chooses phrase document ids for the try-something-new list. Candidates come from every
     * category of getAllDocumentsByCategory(null) and are split into four groups. These are
     * documents not recently accessed that are AVAILABLE in the target language, those not
     * AVAILABLE, and the same two splits for recent documents. The groups are tried in that order;
     * the new ones are shuffled and the recent ones taken in ascending accessCount order.
     */
    private fun getTrySomethingNewDocumentsForPhrases(): List<String> {
        val documentIds = ArrayList<String>()
        val targetLanguageCode = LanguageState.getTargetLanguageCode()
        // Requested with -1 where the home-screen recents query passes 8.
        val recentDocumentMetrics = DataManagerFactory.metricsManager.getRecentlyAccessedDocuments(targetLanguageCode, -1)
            .toMutableList()

        // Ascending by accessCount, so the recent fallbacks below prefer the least-accessed recent
        // documents: counts 9, 2, 5 are visited as 2, 5, 9.
        if (recentDocumentMetrics.size > 1) {
            recentDocumentMetrics.sortBy { it.accessCount }
        }

        // A set for membership tests; the sorted list is kept separately because the fallbacks
        // need its order.
        val recentDocumentIds = recentDocumentMetrics
            .filterNotNull()
            .map { it.entityId }
            .toSet()

        val blacklistedDocumentIds  = getBlacklistedDocuments()
        val newAvailableDocuments   = ArrayList<DocumentPairView>()
        val newAvailableNotTarget   = ArrayList<DocumentPairView>()
        // The recent groups are maps keyed by id so the fallbacks can look a document up while
        // walking the sorted metrics list.
        val oldAvailableDocuments   = LinkedHashMap<String, DocumentPairView>()
        val oldAvailableNotTarget   = LinkedHashMap<String, DocumentPairView>()

        for (categoryDocumentPairs in getAllDocumentsByCategory(null)) {
            categoryDocumentPairs.value.asSequence()
                .filter { !blacklistedDocumentIds.contains(it.documentId) }
                .forEach { documentPairView ->
                    val documentId = documentPairView.documentId ?: return@forEach

                    if (recentDocumentIds.contains(documentId)) {
                        if (documentPairView.targetFileStatus == FileStatus.AVAILABLE) {
                            oldAvailableDocuments[documentId] = documentPairView
                        } else {
                            oldAvailableNotTarget[documentId] = documentPairView
                        }
                    } else {
                        if (documentPairView.targetFileStatus == FileStatus.AVAILABLE) {
                            newAvailableDocuments.add(documentPairView)
                        } else {
                            newAvailableNotTarget.add(documentPairView)
                        }
                    }
                }

            // documentsFound restarts at zero for each category while the four groups and
            // documentIds carry over. Each category pass may therefore add up to two more ids,
            // chosen from every category seen so far, and documentIds.contains keeps the ids
            // unique. Example: three categories can yield up to six ids.
            var documentsFound = 0

            if (newAvailableDocuments.isNotEmpty()) {
                // Shuffling makes the chosen new documents vary between cache loads.
                newAvailableDocuments.shuffle()

                for (documentPairView in newAvailableDocuments) {
                    // The check comes before an id is taken, so at most two ids enter per category
                    // pass.
                    if (documentsFound >= 2) break
                    val documentId = documentPairView.documentId
                    if (documentId != null && !documentIds.contains(documentId)) {
                        documentIds.add(documentId)
                        documentsFound++
                    }
                }
            }

            // Only reached when fewer than two ids came from the AVAILABLE new group; this and the
            // next two steps each fill the remaining slots in turn.
            if (documentsFound < 2 && newAvailableNotTarget.isNotEmpty()) {
                newAvailableNotTarget.shuffle()

                for (documentPairView in newAvailableNotTarget) {
                    if (documentsFound >= 2) break
                    val documentId = documentPairView.documentId
                    if (documentId != null && !documentIds.contains(documentId)) {
                        documentIds.add(documentId)
                        documentsFound++
                    }
                }
            }

            if (documentsFound < 2 && oldAvailableDocuments.isNotEmpty()) {
                // Walks the metrics list, not the map, so recent documents are taken
                // least-accessed first; metrics whose id is not in this group are ignored.
                for (oldDocumentMetrics in recentDocumentMetrics) {
                    if (documentsFound >= 2) break
                    val oldDocumentId = oldDocumentMetrics.entityId
                    if (oldAvailableDocuments[oldDocumentId] != null && !documentIds.contains(oldDocumentId)) {
                        documentIds.add(oldDocumentId)
                        documentsFound++
                    }
                }
            }

            if (documentsFound < 2 && oldAvailableNotTarget.isNotEmpty()) {
                for (oldDocumentMetrics in recentDocumentMetrics) {
                    if (documentsFound >= 2) break
                    val oldDocumentId = oldDocumentMetrics.entityId
                    if (oldAvailableNotTarget[oldDocumentId] != null && !documentIds.contains(oldDocumentId)) {
                        documentIds.add(oldDocumentId)
                        documentsFound++
                    }
                }
            }
        }

        // The final shuffle hides the group priority in the displayed order; the cache keeps this
        // order until it is cleared.
        documentIds.shuffle()
        return documentIds
    }

    /**
     * Uses the same four-group selection as the phrase version, with two differences. Candidates
     * are the picture pairs of the current language pair in a single pass, and the quota is eight
     * ids for the whole list. Example: 3 new AVAILABLE, 2 new not AVAILABLE and 10 recent
     * AVAILABLE pictures give all 5 new ones plus the 3 least-accessed recent ones.
     */
    private fun getTrySomethingNewDocumentsForPictures(): List<String> {
        val documentIds = ArrayList<String>()
        val targetLanguageCode = LanguageState.getTargetLanguageCode()
        val recentDocumentMetrics = DataManagerFactory.metricsManager.getRecentlyAccessedDocuments(targetLanguageCode, -1)
            .toMutableList()

        if (recentDocumentMetrics.size > 1) {
            recentDocumentMetrics.sortBy { it.accessCount }
        }

        val recentDocumentIds = recentDocumentMetrics
            .filterNotNull()
            .map { it.entityId }
            .toSet()

        val blacklistedDocumentIds = getBlacklistedDocuments()
        val newAvailableDocuments   = ArrayList<DocumentPairView>()
        val newAvailableNotTarget   = ArrayList<DocumentPairView>()
        val oldAvailableDocuments   = LinkedHashMap<String, DocumentPairView>()
        val oldAvailableNotTarget   = LinkedHashMap<String, DocumentPairView>()

        getPictureDocumentPairsForLanguagePair(LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode())
            .filter { !blacklistedDocumentIds.contains(it.documentId) && !it.documentId.isNullOrBlank() }
            .forEach { documentPairView ->
                val documentId = documentPairView.documentId!!
                if (recentDocumentIds.contains(documentId)) {
                    if (documentPairView.targetFileStatus == FileStatus.AVAILABLE) {
                        oldAvailableDocuments[documentId] = documentPairView
                    } else {
                        oldAvailableNotTarget[documentId] = documentPairView
                    }
                } else {
                    if (documentPairView.targetFileStatus == FileStatus.AVAILABLE) {
                        newAvailableDocuments.add(documentPairView)
                    } else {
                        newAvailableNotTarget.add(documentPairView)
                    }
                }
            }

        var documentsFound = 0

        if (newAvailableDocuments.isNotEmpty()) {
            newAvailableDocuments.shuffle()

            for (documentPairView in newAvailableDocuments) {
                // Eight is the cap for the whole picture list, checked before each id is taken.
                if (documentsFound >= 8) break
                val documentId = documentPairView.documentId
                if (documentId != null && !documentIds.contains(documentId)) {
                    documentIds.add(documentId)
                    documentsFound++
                }
            }
        }

        if (documentsFound < 8 && newAvailableNotTarget.isNotEmpty()) {
            newAvailableNotTarget.shuffle()

            for (documentPairView in newAvailableNotTarget) {
                if (documentsFound >= 8) break
                val documentId = documentPairView.documentId
                if (documentId != null && !documentIds.contains(documentId)) {
                    documentIds.add(documentId)
                    documentsFound++
                }
            }
        }

        if (documentsFound < 8 && oldAvailableDocuments.isNotEmpty()) {
            // As in the phrase version, walking the ascending metrics list takes the
            // least-accessed recent pictures first.
            for (oldDocumentMetrics in recentDocumentMetrics) {
                if (documentsFound >= 8) break
                val oldDocumentId = oldDocumentMetrics.entityId
                if (oldAvailableDocuments[oldDocumentId] != null && !documentIds.contains(oldDocumentId)) {
                    documentIds.add(oldDocumentId)
                    documentsFound++
                }
            }
        }

        if (documentsFound < 8 && oldAvailableNotTarget.isNotEmpty()) {
            for (oldDocumentMetrics in recentDocumentMetrics) {
                if (documentsFound >= 8) break
                val oldDocumentId = oldDocumentMetrics.entityId
                if (oldAvailableNotTarget[oldDocumentId] != null && !documentIds.contains(oldDocumentId)) {
                    documentIds.add(oldDocumentId)
                    documentsFound++
                }
            }
        }

        documentIds.shuffle()
        return documentIds
    }

    /**
     * Both public entry points share one builder and differ only in the DocumentType key.
     */
    override fun getDocumentPairsForHomeScreenTrySomethingNewPictures() =
        getDocumentPairsForHomeScreenTrySomethingNew(DocumentType.PICTURE_DOCUMENTS)

    override fun getDocumentPairsForHomeScreenTrySomethingNewPhrases() =
        getDocumentPairsForHomeScreenTrySomethingNew(DocumentType.PHRASE_DOCUMENTS)

    /**
     * Ids come from the try-something-new cache, built once per DocumentType until a full clear,
     * while each pair is resolved fresh with the current language pair. Ids without a pair are
     * skipped, so the list may be shorter than the chosen id count.
     */
    private fun getDocumentPairsForHomeScreenTrySomethingNew(documentType: DocumentType): List<DocumentPairView> {
        val primaryLanguageCode   = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode    = LanguageState.getTargetLanguageCode()
        val documentPairs         = ArrayList<DocumentPairView>()
        val documentIds           = trySomethingNewCache.lazyGet(documentType)

        documentIds?.forEach {
            getDocumentPair(it, primaryLanguageCode, targetLanguageCode)?.run {
                documentPairs.add(this)
            }
        }

        return documentPairs
    }

    // ------------------------------------------------------------------
    // Document pairs by language / status
    // ------------------------------------------------------------------

    override fun hasPhraseDocuments() = getDocumentPairsForLanguagePair(LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode()).isNotEmpty()

    /**
     * Backed by a cache whose loader walks the category tree for the pair; the cached list is
     * copied so callers cannot change it, and a null load result becomes empty.
     */
    override fun getDocumentPairsForLanguagePair(primaryLanguageCode: String?, targetLanguageCode: String?): List<DocumentPairView> {
        return when {
            primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank() -> ArrayList()
            else -> ArrayList(documentPairsByLanguageCache.lazyGet(InternalDocumentPairsCacheKey(primaryLanguageCode, targetLanguageCode)) ?: listOf())
        }
    }

    /**
     * Uncached DAO query; fileStatus may be null and is passed through as given.
     */
    override fun getDocumentPairsForLanguagePairAndStatus(primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?): List<DocumentPairView> {
        return if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) ArrayList()
               else documentPairViewDAO.getDocumentPairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, fileStatus).toMutableList()
    }

    /**
     * Checks phrase documents first; picture documents are queried only when the phrase list is
     * empty.
     */
    override fun documentsExist() = hasPhraseDocuments() || hasPictureDocuments()

    override fun hasPictureDocuments()   = getPictureDocumentPairsForLanguagePair(LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode()).isNotEmpty()

    /**
     * Unlike the phrase list, picture pairs are not cached: every call, including
     * hasPictureDocuments and the random and try-something-new picture paths, queries the DAO.
     */
    override fun getPictureDocumentPairsForLanguagePair(primaryLanguageCode: String?, targetLanguageCode: String?): List<DocumentPairView> {
        return when {
            primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank() -> ArrayList()
            else -> documentPairViewDAO.getPictureDocumentPairsForLanguagePair(primaryLanguageCode, targetLanguageCode).toMutableList()
        }
    }

    /**
     * Returns a fresh mutable copy of the DAO's id set.
     */
    override fun getAllDocumentIds(pictureBooks: Boolean) =
        documentDAO.getAllDocumentIds(pictureBooks).toMutableSet()

    override fun getAllDocumentIdsWithMissingLogos() =
        documentDAO.allDocumentIdsWithMissingLogos.toMutableSet()

    override fun getPictureDocumentPairsForLanguagePairAndStatus(primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?): List<DocumentPairView> {
        return if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) ArrayList()
               else documentPairViewDAO.getPictureDocumentPairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, fileStatus).toMutableList()
    }

    // ------------------------------------------------------------------
    // File size helpers
    // ------------------------------------------------------------------

    override fun isPictureBookDocument(documentId: String?) = documentDAO.isPictureBookDocument(documentId)

    /**
     * Cached per (documentId, languageCode) with the value produced by convertBytesToKBs in the
     * loader; blank input or a null cache result gives 0.
     */
    override fun getDocumentFileSize(documentId: String?, languageCode: String?): Long {
        return if (documentId.isNullOrBlank() || languageCode.isNullOrBlank()) 0
               else documentFileSizeCache.lazyGet(InternalDocumentFileSizeCacheKey(documentId, languageCode)) ?: 0L
    }

    /**
     * True as soon as one pair in the cached list has AVAILABLE status; the status comes from
     * getDocumentFileStatus, which also reports AVAILABLE for a pair with a blank id.
     */
    override fun hasAvailableDocuments(primaryLanguageCode: String?, targetLanguageCode: String?) =
        getDocumentPairsForLanguagePair(primaryLanguageCode, targetLanguageCode)
            .any { FileStatus.AVAILABLE == getDocumentFileStatus(it.documentId, it.primaryLanguageCode, it.targetLanguageCode) }

    /**
     * Merges five sources and drops repeats with toSet, as DocumentPairView equality defines them,
     * then keeps ids whose cached status is AVAILABLE. The three home-screen sources use the
     * current LanguageState pair rather than the parameters, and computing them can fill the
     * try-something-new cache.
     */
    override fun getAvailableDocumentIds(primaryLanguageCode: String?, targetLanguageCode: String?): List<String> = when {
        primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank() -> listOf()
        else -> listOf(
            getDocumentPairsForHomeScreenRecents().asSequence(),
            getDocumentPairsForHomeScreenTrySomethingNewPictures().asSequence(),
            getDocumentPairsForHomeScreenTrySomethingNewPhrases().asSequence(),
            getPictureDocumentPairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, FileStatus.AVAILABLE).asSequence(),
            getDocumentPairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, FileStatus.AVAILABLE).asSequence()
        ).asSequence()
        .flatMap { it }
        .toSet()
        .asSequence()
        .filter { !it.documentId.isNullOrBlank() }
        .filter { FileStatus.AVAILABLE == getDocumentFileStatus(it.documentId, it.primaryLanguageCode, it.targetLanguageCode) }
        .map { it.documentId!! }
        .toList()
    }

    /**
     * Resolves the pair with the current LanguageState codes; a missing pair gives 0 through the
     * null check of the overload below.
     */
    override fun getAvailableDocumentFileSize(documentId: String?) =
        getAvailableDocumentFileSize(getDocumentPair(documentId, LanguageState.getPrimaryLanguageCode(), LanguageState.getTargetLanguageCode()))

    /**
     * Sums sizes only for languages whose own status is AVAILABLE, read uncached from the DAO.
     * Example: target 120 and primary 80, both AVAILABLE, with the flag false, gives 200; with the
     * flag true, 120.
     */
    override fun getAvailableDocumentFileSize(documentPairView: DocumentPairView?): Long {
        if (documentPairView == null) return 0

        val documentId          = documentPairView.documentId
        val primaryLanguageCode = documentPairView.primaryLanguageCode
        val targetLanguageCode  = documentPairView.targetLanguageCode
        var availableSize       = 0L

        if (getDocumentLanguageStatus(documentId, targetLanguageCode) == FileStatus.AVAILABLE) {
            availableSize += getDocumentFileSize(documentId, targetLanguageCode)
        }

        // The primary language is skipped entirely when App.isDocumentDownloadTargetLanguageOnly
        // is true.
        if (!App.isDocumentDownloadTargetLanguageOnly && getDocumentLanguageStatus(documentId, primaryLanguageCode) == FileStatus.AVAILABLE) {
            availableSize += getDocumentFileSize(documentId, primaryLanguageCode)
        }

        return availableSize
    }

    /**
     * Counts the target size always, and the primary size unless the flag is set or the document
     * already has three or more languages with INSTALLED status. Example: installed {en, fr} has
     * size 2, below 3, so target plus primary is returned; installed {en, fr, de} gives the target
     * size alone.
     */
    override fun getTotalDocumentFileSize(documentPairView: DocumentPairView?): Long {
        if (documentPairView == null) return 0

        val documentId          = documentPairView.documentId
        val primaryLanguageCode = documentPairView.primaryLanguageCode
        val targetLanguageCode  = documentPairView.targetLanguageCode
        val targetLanguageSize  = getDocumentFileSize(documentId, targetLanguageCode)
        val primaryLanguageSize = if (App.isDocumentDownloadTargetLanguageOnly) 0L
                                  else {
                                      // Queries the INSTALLED languages of every document on each
                                      // call, uncached, then takes this document's entry; a
                                      // missing entry counts as fewer than three.
                                      val installedLanguageCodes = getDocumentLanguagesByStatus(FileStatus.INSTALLED.naturalKey)[documentId]

                                      if (installedLanguageCodes == null || installedLanguageCodes.size < 3)
                                          getDocumentFileSize(documentId, primaryLanguageCode)
                                      else 0L
                                  }

        return targetLanguageSize + primaryLanguageSize
    }

    override fun getLogoFileIdForDocument(documentId: String?) = documentDAO.getLogoFileIdForDocument(documentId)

    // ------------------------------------------------------------------
    // Document status
    // ------------------------------------------------------------------

    override fun getDocumentFileStatus(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): FileStatus {
        // Blank input and a null cache result both report AVAILABLE, so callers that filter for
        // AVAILABLE, such as hasAvailableDocuments, include such cases.
        return if (documentId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) FileStatus.AVAILABLE
               else documentStatusCache.lazyGet(InternalDocumentPairCacheKey(documentId, primaryLanguageCode, targetLanguageCode)) ?: FileStatus.AVAILABLE
    }

    /**
     * Reads the DAO directly; this per-language status is not cached, unlike the pair status from
     * getDocumentFileStatus.
     */
    override fun getDocumentLanguageStatus(documentId: String?, languageCode: String?) =
        documentLanguageDAO.getDocumentLanguageStatus(documentId, languageCode)

    /**
     * Writes only to the DAO; no cache entry is evicted here, so cached statuses and pairs for
     * this document stay as they were until an installation event or a full clear.
     */
    override fun updateDocumentFileStatus(documentId: String?, languageCode: String?, fileStatus: FileStatus) {
        if (!documentId.isNullOrBlank() && !languageCode.isNullOrBlank()) {
            documentLanguageDAO.updateFileStatus(documentId, languageCode, fileStatus.naturalKey)
        }
    }

    /**
     * Sets the same status on both languages of the pair; blank input changes nothing.
     */
    override fun updateDocumentFileStatus(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus) {
        if (!documentId.isNullOrBlank() && !primaryLanguageCode.isNullOrBlank() && !targetLanguageCode.isNullOrBlank()) {
            documentLanguageDAO.updateFileStatus(documentId, primaryLanguageCode, fileStatus.naturalKey)
            documentLanguageDAO.updateFileStatus(documentId, targetLanguageCode, fileStatus.naturalKey)
        }
    }

    /**
     * Batch form: one DAO call per language with the whole id set; an empty set or a blank code
     * changes nothing.
     */
    override fun updateDocumentFileStatus(documentIds: Set<String>?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus) {
        if (!documentIds.isNullOrEmpty() && !primaryLanguageCode.isNullOrBlank() && !targetLanguageCode.isNullOrBlank()) {
            documentLanguageDAO.updateFileStatus(documentIds, primaryLanguageCode, fileStatus.naturalKey)
            documentLanguageDAO.updateFileStatus(documentIds, targetLanguageCode, fileStatus.naturalKey)
        }
    }

    // Returns a set of document IDs that have been reset
    override fun resetDocumentFileStatuses(primaryLanguageCode: String?, targetLanguageCode: String?, fileStatuses: List<FileStatus>?): Set<String> {
        return when {
            // Null or empty fileStatuses returns an empty set and changes no status. The statuses
            // queried are the ones passed in fileStatuses.
            primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank() || fileStatuses.isNullOrEmpty() -> LinkedHashSet()
            else -> {
                // A document can appear under several of the given statuses; each occurrence is
                // updated again, and the LinkedHashSet reports it once, in first-seen order.
                val documentPairs = ArrayList<DocumentPairView>()
                fileStatuses.forEach {
                    documentPairs.addAll(getDocumentPairsForLanguagePairAndStatus(primaryLanguageCode, targetLanguageCode, it))
                }
                val documentIds = LinkedHashSet<String>()

                documentPairs
                    .filter { it.documentId != null }
                    .forEach {
                        val documentId = it.documentId!!
                        // The four-argument update sets AVAILABLE on both the primary and the
                        // target language rows of the pair.
                        updateDocumentFileStatus(documentId, it.primaryLanguageCode, it.targetLanguageCode, FileStatus.AVAILABLE)
                        documentIds.add(documentId)
                    }

                documentIds
            }
        }
    }

    // ------------------------------------------------------------------
    // Misc
    // ------------------------------------------------------------------
    override fun getDocumentIdsByElementId() = elementDAO.documentIdsByElementId.toMutableMap()

    /**
     * Pass-through; the arguments are not checked here.
     */
    override fun getDocumentLanguages(documentIds: Set<String>?, languageCode: String?) =
        ArrayList(documentLanguageDAO.getDocumentLanguages(documentIds, languageCode))

    /**
     * Maps each element id to the language row of its document. Example: e1 and e2 both belong to
     * document D and e3 has no document; one batch query for {D} returns D's row, giving {e1 ->
     * row, e2 -> row} with e3 absent. Elements whose document has no row for languageCode are also
     * left out.
     */
    override fun getDocumentLanguagesByElementId(elementIds: Set<String>?, languageCode: String?): Map<String, DocumentLanguage> {
        return if (elementIds.isNullOrEmpty() || languageCode.isNullOrBlank()) LinkedHashMap()
               else {
                   // getDocumentIdsByElementId loads the full element-to-document map on every
                   // call.
                   val documentIdByElementId = getDocumentIdsByElementId()
                   val documentIds = elementIds.mapNotNull { documentIdByElementId[it] }
                   val documentLanguages = getDocumentLanguages(documentIds.toSet(), languageCode)
                       .associateBy { it.documentId }
                   val documentLanguageByElementId = LinkedHashMap<String, DocumentLanguage>()

                   elementIds.forEach {
                       val documentId = documentIdByElementId[it]

                       if (!documentId.isNullOrBlank()) {
                           val documentLanguage = documentLanguages[documentId]
                           if (documentLanguage != null) {
                               documentLanguageByElementId[it] = documentLanguage
                           }
                       }
                   }

                   documentLanguageByElementId
               }
    }

    /**
     * Returns ids that have a language row in either code but are absent from the pair view query
     * for this pair. Example: primary {A, B, C}, target {B, D} and pair {B} give {A, C, D}.
     */
    override fun getExcludedDocumentIds(primaryLanguageCode: String?, targetLanguageCode: String?): Set<String> {
        return if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) LinkedHashSet()
               else {
                   val documentPairDocumentIds = documentPairViewDAO.getDocumentIdsByLanguage(primaryLanguageCode, targetLanguageCode)
                   val primaryDocumentIds = documentLanguageDAO.getDocumentIdsByLanguage(primaryLanguageCode)
                   val targetDocumentIds = documentLanguageDAO.getDocumentIdsByLanguage(targetLanguageCode)
                   val excludedDocumentIds = LinkedHashSet<String>()

                   // minus removes ids present in the pair view; adding both differences to one
                   // LinkedHashSet removes repeats, with primary ids first.
                   excludedDocumentIds.addAll(primaryDocumentIds.minus(documentPairDocumentIds))
                   excludedDocumentIds.addAll(targetDocumentIds.minus(documentPairDocumentIds))

                   excludedDocumentIds
               }
    }

    // ------------------------------------------------------------------
    // DocumentInstallationListener
    // ------------------------------------------------------------------

    override fun onDocumentInstallationStarting(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?) {
        // Evicting when installation starts means the next read loads this document's entries
        // again from the DAO rather than reusing ones loaded earlier.
        evictDocumentFromCaches(documentId, primaryLanguageCode, targetLanguageCode)
    }

    /**
     * Progress events change no cached value here.
     */
    override fun onDocumentInstallationProgress(overallDocumentProgress: OverallDocumentProgress?, primaryLanguageCode: String?, targetLanguageCode: String?) {}

    override fun onDocumentInstallationCanceled(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?) {
        evictDocumentFromCaches(documentId, primaryLanguageCode, targetLanguageCode)
    }

    override fun onDocumentInstalled(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?) {
        evictDocumentFromCaches(documentId, primaryLanguageCode, targetLanguageCode)
    }

    override fun onDocumentUninstalled(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?) {
        evictDocumentFromCaches(documentId, primaryLanguageCode, targetLanguageCode)
    }

    /**
     * Drops every cache entry tied to one document and pair, including the whole-pair and category
     * lists, since those contain this document; blank input evicts nothing.
     */
    private fun evictDocumentFromCaches(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?) {
        if (!documentId.isNullOrBlank() && !primaryLanguageCode.isNullOrBlank() && !targetLanguageCode.isNullOrBlank()) {
            // documentLanguageCache is keyed by (documentId, languageCode), so remove the entry for both language codes.
            documentLanguageCache.remove(InternalDocumentLanguageCacheKey(documentId, primaryLanguageCode))
            documentLanguageCache.remove(InternalDocumentLanguageCacheKey(documentId, targetLanguageCode))

            val documentPairKey = InternalDocumentPairCacheKey(documentId, primaryLanguageCode, targetLanguageCode)
            documentPairCache.remove(documentPairKey)
            documentStatusCache.remove(documentPairKey)

            // The whole list for the pair is dropped because it holds a pair view for this
            // document.
            documentPairsByLanguageCache.remove(InternalDocumentPairsCacheKey(primaryLanguageCode, targetLanguageCode))

            // Needs a DAO lookup to build the category key; if no category is found, the category
            // list cache keeps its entry.
            val categoryId = getCategoryIdForDocumentId(documentId)
            if (categoryId != null) {
                documentsByCategoryCache.remove(InternalDocumentsByCategoryCacheKey(categoryId, primaryLanguageCode, targetLanguageCode))
            }

            // File sizes are keyed per language, so both codes of the pair are removed.
            documentFileSizeCache.remove(InternalDocumentFileSizeCacheKey(documentId, primaryLanguageCode))
            documentFileSizeCache.remove(InternalDocumentFileSizeCacheKey(documentId, targetLanguageCode))

            // Try-something-new caches are not evicted on installation events. They clear on
            // language pair change via the subscription in init, and on content updates
            // via onContentUpdateStateChanged.
        }
    }

    // ------------------------------------------------------------------
    // ContentUpdateListener
    // ------------------------------------------------------------------

    override fun onContentUpdateStateChanged(oldContentUpdateState: ContentUpdateState?, newContentUpdateState: ContentUpdateState?) {
        // Only the UPDATES_INSTALLED state clears; other states, and onContentVersionChanged,
        // leave the caches alone.
        if (newContentUpdateState === ContentUpdateState.UPDATES_INSTALLED) {
            clearAllCaches()
        }
    }

    override fun onContentVersionChanged(previousContentVersion: String?, newContentVersion: String?) {}

    // ------------------------------------------------------------------
    // LowMemoryListener
    // ------------------------------------------------------------------

    override fun onTrimMemory(level: Int) {
        // Clears everything whatever the trim level, so the next reads go back to the DAOs.
        clearAllCaches()
    }

    /**
     * Evicts all seven caches, including the try-something-new ids, which nothing else evicts. It
     * runs from the init subscription on the io scheduler, from content updates and from memory
     * trimming.
     */
    private fun clearAllCaches() {
        trySomethingNewCache.evictAll()
        documentLanguageCache.evictAll()
        documentPairCache.evictAll()
        documentPairsByLanguageCache.evictAll()
        documentsByCategoryCache.evictAll()
        documentFileSizeCache.evictAll()
        documentStatusCache.evictAll()
    }

    // ------------------------------------------------------------------
    // Private cache keys and cache objects
    // ------------------------------------------------------------------

    private enum class DocumentType {
        /**
         * Cache key for the try-something-new id lists; each constant selects one builder.
         */
        PHRASE_DOCUMENTS, PICTURE_DOCUMENTS;
    }

    /**
     * Keyed by DocumentType; the size argument 2 matches the two constants. PICTURE_DOCUMENTS
     * builds the picture list, and every other key, which is PHRASE_DOCUMENTS, builds the phrase
     * list.
     */
    private object TrySomethingNewDocumentIdsCache : AbstractLruCache<DocumentType, List<String>>(2) {
        override fun loadValue(key: DocumentType): List<String> = when (key) {
            DocumentType.PICTURE_DOCUMENTS -> getTrySomethingNewDocumentsForPictures()
            else                    -> getTrySomethingNewDocumentsForPhrases()
        }
    }

    /**
     * The data class supplies equals and hashCode for cache lookup; compareTo orders by
     * documentId, then languageCode.
     */
    internal data class InternalDocumentLanguageCacheKey(val documentId: String, val languageCode: String) : Comparable<InternalDocumentLanguageCacheKey> {
        override fun compareTo(other: InternalDocumentLanguageCacheKey): Int {
            return compareValuesBy(this, other, { it.documentId }, { it.languageCode })
        }
    }

    /**
     * Loads one document-language row; a null from the DAO is handed on by getDocumentLanguage to
     * its caller.
     */
    private object InternalDocumentLanguageCache : AbstractLruCache<InternalDocumentLanguageCacheKey, DocumentLanguage>(150) {
        override fun loadValue(key: InternalDocumentLanguageCacheKey): DocumentLanguage? {
            return documentLanguageDAO.getDocumentLanguage(key.documentId, key.languageCode)
        }
    }

    /**
     * Used by two caches, the pair cache and the status cache; ordering runs documentId, primary
     * code, then target code.
     */
    internal data class InternalDocumentPairCacheKey(val documentId: String, val primaryLanguageCode: String, val targetLanguageCode: String) : Comparable<InternalDocumentPairCacheKey> {
        override fun compareTo(other: InternalDocumentPairCacheKey): Int {
            return compareValuesBy(
                this, other,
                { it.documentId },
                { it.primaryLanguageCode },
                { it.targetLanguageCode })
        }
    }

    /**
     * Loads one pair view; null results reach the callers of getDocumentPair, which skip or return
     * them.
     */
    private object InternalDocumentPairCache : AbstractLruCache<InternalDocumentPairCacheKey, DocumentPairView>(150) {
        override fun loadValue(key: InternalDocumentPairCacheKey): DocumentPairView? {
            return documentPairViewDAO.getDocumentPair(key.documentId, key.primaryLanguageCode, key.targetLanguageCode)
        }
    }

    /**
     * Key for per-category lists; evictDocumentFromCaches rebuilds it from the document's category
     * id to remove one entry.
     */
    internal data class InternalDocumentsByCategoryCacheKey(val categoryId: String, val primaryLanguageCode: String, val targetLanguageCode: String) : Comparable<InternalDocumentsByCategoryCacheKey> {
        override fun compareTo(other: InternalDocumentsByCategoryCacheKey): Int {
            return compareValuesBy(
                this, other,
                { it.categoryId },
                { it.primaryLanguageCode },
                { it.targetLanguageCode })
        }
    }

    /**
     * The smallest per-entry cache, with argument 10; each value is the whole list of pairs for
     * one category.
     */
    private object InternalDocumentsByCategoryCache : AbstractLruCache<InternalDocumentsByCategoryCacheKey, List<DocumentPairView>>(10) {
        override fun loadValue(key: InternalDocumentsByCategoryCacheKey): List<DocumentPairView> {
            return documentPairViewDAO.getDocumentPairsForCategory(key.categoryId, key.primaryLanguageCode, key.targetLanguageCode)
        }
    }

    /**
     * Key for the full phrase-pair list of one language pair.
     */
    internal data class InternalDocumentPairsCacheKey(val primaryLanguageCode: String, val targetLanguageCode: String) : Comparable<InternalDocumentPairsCacheKey> {
        override fun compareTo(other: InternalDocumentPairsCacheKey): Int {
            return compareValuesBy(this, other, { it.primaryLanguageCode }, { it.targetLanguageCode })
        }
    }

    /**
     * Builds the list by flattening the category tree for the pair through
     * CategoryNode.populateDocumentPairViews; when the DAO returns no tree, run is skipped and an
     * empty list is cached.
     */
    private object InternalDocumentPairsByLanguageCache : AbstractLruCache<InternalDocumentPairsCacheKey, List<DocumentPairView>>(2) {
        override fun loadValue(key: InternalDocumentPairsCacheKey): List<DocumentPairView> {
            val documentPairs = ArrayList<DocumentPairView>()
            PublicationDaoFactory.getCategoryPairViewDAO(null, true).getCategoryTree(key.primaryLanguageCode, key.targetLanguageCode)
                ?.run { CategoryNode.populateDocumentPairViews(this, documentPairs) }
            return documentPairs
        }
    }

    /**
     * Unlike the other keys, this class is public; its ordering runs documentId, then
     * languageCode.
     */
    data class InternalDocumentFileSizeCacheKey(val documentId: String, val languageCode: String) : Comparable<InternalDocumentFileSizeCacheKey> {
        override fun compareTo(other: InternalDocumentFileSizeCacheKey) = compareValuesBy(this, other, { it.documentId }, { it.languageCode })
    }

    /**
     * The loader converts the DAO's size with convertBytesToKBs, so every size read through
     * getDocumentFileSize is in the unit that function returns.
     */
    private object InternalDocumentFileSizeCache : AbstractLruCache<InternalDocumentFileSizeCacheKey, Long>(200) {
        override fun loadValue(key: InternalDocumentFileSizeCacheKey): Long {
            return (PublicationDaoFactory.getElementPairViewDAO(null, true).getDocumentLanguageFileSize(key.documentId, key.languageCode)).convertBytesToKBs()
        }
    }

    /**
     * Shares the pair key and DAO call with the pair cache but stores only the status; a missing
     * pair is stored as AVAILABLE.
     */
    private object InternalDocumentStatusCache : AbstractLruCache<InternalDocumentPairCacheKey, FileStatus>(150) {
        override fun loadValue(key: InternalDocumentPairCacheKey): FileStatus {
            return documentPairViewDAO.getDocumentPair(key.documentId, key.primaryLanguageCode, key.targetLanguageCode)?.getStatus() ?: FileStatus.AVAILABLE
        }
    }
}
