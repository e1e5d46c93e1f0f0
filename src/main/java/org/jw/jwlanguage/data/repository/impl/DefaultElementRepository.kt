/*
 * Answers element and element-pair queries by delegating to publication DAOs, removing blacklisted
 * ids, and keeping pair lookups in two LRU caches keyed by the language pair plus either an
 * element id or a document id. On a miss, each cache loads its value through the pair view DAO.
 * The random-selection methods combine document-language lists, the per-document cache and the
 * visually-similar DAO queries, and they add each chosen id to the caller's exclusion set. On
 * first access the object registers itself with three listener mediators and subscribes to
 * language pair changes, and each of these signals empties both caches.
 */
package org.jw.jwlanguage.data.repository.impl

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Collections
import org.jw.jwlanguage.data.DataManagerFactory
import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.dao.publication.ElementDAO
import org.jw.jwlanguage.data.dao.publication.ElementLanguageDAO
import org.jw.jwlanguage.data.dao.publication.ElementPairViewDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.DocumentLanguage
import org.jw.jwlanguage.data.model.publication.Element
import org.jw.jwlanguage.data.model.publication.ElementLanguage
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.ElementType
import org.jw.jwlanguage.data.model.publication.FileStatus
import org.jw.jwlanguage.data.model.publication.LanguageContentSize
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.ElementRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.LanguageContentSizeListener
import org.jw.jwlanguage.listener.LowMemoryListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory
import org.jw.jwlanguage.util.AppUtils
import timber.log.Timber

object DefaultElementRepository : ElementRepository, LanguageContentSizeListener, ContentUpdateListener, LowMemoryListener {
    /**
     * Holds the language-pair subscription created in init.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Both getters return shared nested cache objects, so every caller of this repository reads
     * and evicts the same cached entries.
     */
    private val elementPairCache: AbstractLruCache<InternalElementPairCacheKey, ElementPairView> get() = InternalElementPairCache
    private val elementPairsCache: AbstractLruCache<InternalElementPairsCacheKey, List<ElementPairView>> get() = InternalElementPairsCache

    /**
     * Each DAO is requested from the factory on every access rather than held in a field, and the
     * null and true arguments are passed as they stand.
     */
    private val elementDAO: ElementDAO
        get() = PublicationDaoFactory.getElementDAO(null, true)

    private val elementLanguageDAO: ElementLanguageDAO
        get() = PublicationDaoFactory.getElementLanguageDAO(null, true)

    private val elementPairViewDAO: ElementPairViewDAO
        get() = PublicationDaoFactory.getElementPairViewDAO(null, true)

    /**
     * A null or blank id returns false without consulting the blacklist repository.
     */
    override fun isBlacklistedElement(elementId: String?): Boolean {
        return !elementId.isNullOrBlank() && RepositoryFactory.blacklistedContentRepository.blacklistedElementIds.contains(elementId)
    }

    override fun getBlacklistedElements(): Set<String> {
        // toMutableSet builds a new set, so callers get their own copy and never the blacklist
        // repository's set.
        return RepositoryFactory.blacklistedContentRepository.blacklistedElementIds.toMutableSet()
    }

    override fun getUnaccessedPictureElements(): List<ElementPairView> {
        val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode = LanguageState.getTargetLanguageCode()
        val blacklistedElements = getBlacklistedElements()
        // Ids come from the metrics manager for the target language only; nulls and blacklisted
        // ids are dropped, and ids with no pair for the current languages vanish through
        // mapNotNull.
        return DataManagerFactory.metricsManager.getUnaccessedPictureElements(targetLanguageCode)
            .filterNotNull()
            .filter { !blacklistedElements.contains(it) }
            .mapNotNull { getElementPair(it, primaryLanguageCode, targetLanguageCode) }
            .toMutableList()
    }

    override fun getLeastAccessedPictureElements(maxResults: Int): List<ElementPairView> {
        val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode = LanguageState.getTargetLanguageCode()
        val blacklistedElements = getBlacklistedElements()
        // maxResults limits the metrics query before blacklist and pair filtering, so the list can
        // be shorter than maxResults.
        return DataManagerFactory.metricsManager.getLeastAccessedPictureElements(targetLanguageCode, maxResults)
            .filterNotNull()
            .filter { !blacklistedElements.contains(it.entityId) }
            .mapNotNull { getElementPair(it.entityId, primaryLanguageCode, targetLanguageCode) }
            .toMutableList()
    }

    /**
     * Fills the list one document visit at a time. Each visit adds the ids it picked to
     * elementIdsToExclude, so the caller's set grows as a side effect. The first pass visits a
     * random list of document languages built from nbrRandomElements, and the second pass visits
     * every document language to make up any shortfall.
     */
    override fun getRandomElements(nbrRandomElements: Int, targetLanguageCode: String?, elementIdsToExclude: MutableSet<String>, pictureBooks: Boolean, wordCount: Int): MutableList<ElementPairView> {
        val randomElements = mutableListOf<ElementPairView>()
        val documentIds = PublicationDaoFactory.getDocumentDAO(null, true).getAllDocumentIds(pictureBooks)
        val randomDocumentsLanguages = AppUtils.createRandomList(
            RepositoryFactory.documentRepository.getDocumentLanguages(documentIds, targetLanguageCode),
            nbrRandomElements,
            null
        )

        // Pick from randomly chosen documents first, then fall back to all documents
        for (docLang in randomDocumentsLanguages) {
            // Checked before each visit so that no more documents are queried once the requested
            // count is reached.
            if (randomElements.size >= nbrRandomElements) break
            val elements = getRandomElementsFromDocument(1, docLang, elementIdsToExclude, wordCount)
            if (elements.isNotEmpty()) {
                randomElements.addAll(elements)
                // Excluding picked ids stops a later document, or the same document on the second
                // pass, from returning an element already chosen.
                elementIdsToExclude.addAll(ElementPairView.mapToElementIds(elements).filterNotNull())
            }
        }
        // The fallback pass can revisit documents from the first pass; the grown exclusion set
        // keeps their earlier picks out.
        for (docLang in RepositoryFactory.documentRepository.getDocumentLanguages(documentIds, targetLanguageCode)) {
            if (randomElements.size >= nbrRandomElements) break
            val elements = getRandomElementsFromDocument(1, docLang, elementIdsToExclude, wordCount)
            if (elements.isNotEmpty()) {
                randomElements.addAll(elements)
                elementIdsToExclude.addAll(ElementPairView.mapToElementIds(elements).filterNotNull())
            }
        }
        // Shuffling hides the document order in which elements were collected.
        Collections.shuffle(randomElements)
        // A shortfall is only logged, and the caller receives the shorter list.
        if (randomElements.size < nbrRandomElements) {
            Timber.e("Only found ${randomElements.size} random elements instead of $nbrRandomElements")
        }
        return randomElements
    }

    /**
     * Builds the candidate pool from the document's cached pair list and keeps only flashcard
     * types that are neither blacklisted nor excluded. The DAO then picks nbrElements of those ids
     * using wordCount. The picked ids are resolved straight through the DAO against the current
     * primary language and the document's language, bypassing the single-pair cache.
     */
    private fun getRandomElementsFromDocument(nbrElements: Int, documentLanguage: DocumentLanguage, elementIdsToExclude: MutableSet<String>, wordCount: Int): List<ElementPairView> {
        val blacklistedElements = getBlacklistedElements()

        val elementPairViewsInDocument = getElementPairs(documentLanguage.documentId, LanguageState.getPrimaryLanguageCode(), documentLanguage.languageCode)
            .filter { !blacklistedElements.contains(it.elementId) }
            .filter { !elementIdsToExclude.contains(it.elementId) }
            .filter { it.elementType.isFlashcard }
            .toMutableSet()

        val elementIds = elementDAO.getVisuallySimilarElementsRandomly(
            ElementPairView.mapToElementIds(elementPairViewsInDocument),
            wordCount,
            nbrElements,
            false,
            null
        )

        // The mapped ids are copied into an ArrayList before they are passed to the DAO.
        return elementPairViewDAO.getElementPairs(ArrayList(Element.mapToElementIds(elementIds)), LanguageState.getPrimaryLanguageCode(), documentLanguage.languageCode).toMutableList()
    }

    /**
     * A null or blank target language returns an empty list before any DAO query. picturesOnly
     * selects which DAO query runs, and elementIdPool narrows the candidates it draws from.
     */
    override fun getVisuallySimilarElements(elementIdPool: MutableSet<String>?, elementId: String?, nbrResults: Int, targetLanguageCode: String?, picturesOnly: Boolean, excludedElementIds: MutableSet<String>?): MutableList<ElementPairView> {
        if (targetLanguageCode.isNullOrBlank()) {
            return mutableListOf()
        }
        val elementIds = if (picturesOnly) {
            elementDAO.getVisuallySimilarPictureElements(elementIdPool, elementId, nbrResults, excludedElementIds)
        } else {
            elementDAO.getVisuallySimilarElements(elementIdPool, elementId, nbrResults, excludedElementIds)
        }
        return elementPairViewDAO.getElementPairs(ArrayList(Element.mapToElementIds(elementIds)), LanguageState.getPrimaryLanguageCode(), targetLanguageCode).toMutableList()
    }

    /**
     * Same as the pooled overload but without a candidate pool, so the DAO draws from all
     * elements.
     */
    override fun getVisuallySimilarElements(elementId: String?, nbrResults: Int, targetLanguageCode: String?, picturesOnly: Boolean, excludedElementIds: MutableSet<String>?): MutableList<ElementPairView> {
        if (targetLanguageCode.isNullOrBlank()) {
            return mutableListOf()
        }
        val elementIds = if (picturesOnly) {
            elementDAO.getVisuallySimilarPictureElements(elementId, nbrResults, excludedElementIds)
        } else {
            elementDAO.getVisuallySimilarElements(elementId, nbrResults, excludedElementIds)
        }
        return elementPairViewDAO.getElementPairs(ArrayList(Element.mapToElementIds(elementIds)), LanguageState.getPrimaryLanguageCode(), targetLanguageCode).toMutableList()
    }

    override fun getElement(elementId: String?): Element? {
        // A null or blank id yields null without touching the DAO.
        return if (elementId.isNullOrBlank()) {
            null
        } else elementDAO.getElement(elementId)
    }

    override fun getElements(elementIds: MutableSet<String>?): MutableList<Element> {
        // The remaining pass-through methods copy the DAO result into mutable collections to fit
        // the repository interface.
        return elementDAO.getElements(elementIds).toMutableList()
    }

    override fun getElementIdsForDocument(documentId: String?): MutableSet<String> {
        return elementDAO.getElementIdsForDocument(documentId).toMutableSet()
    }

    override fun getAllElementLanguages(languageCode: String?): MutableMap<String, ElementLanguage> {
        return elementLanguageDAO.getAllElementLanguages(languageCode).toMutableMap()
    }

    override fun getElementLanguages(elementIds: MutableSet<String>?, languageCode: String?): MutableMap<String, ElementLanguage> {
        return elementLanguageDAO.getElementLanguages(elementIds, languageCode).toMutableMap()
    }

    override fun getAllPhraseElementIds(): MutableSet<String> {
        return elementDAO.getAllPhraseElementIds().toMutableSet()
    }

    override fun getElementIdsByElementTypes(elementTypes: List<ElementType>?): MutableSet<String> {
        return elementDAO.getElementIdsByElementTypes(elementTypes).toMutableSet()
    }

    /**
     * Missing languages give an empty set; otherwise the ids are those with a pair view for both
     * languages.
     */
    override fun getValidElementIds(primaryLanguageCode: String?, targetLanguageCode: String?): MutableSet<String> {
        val mediaElementIds = mutableSetOf<String>()
        if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
            return mediaElementIds
        }
        return elementPairViewDAO.getElementIds(primaryLanguageCode, targetLanguageCode).toMutableSet()
    }

    /**
     * Example: primary ids {a,b,c}, target ids {b,c,d} and valid pair ids {b,c} give excluded
     * {a,d}.
     */
    override fun getExcludedElementIds(primaryLanguageCode: String?, targetLanguageCode: String?): MutableSet<String> {
        // Element ids present in either language that have no valid pair
        val excludedElementIds = mutableSetOf<String>()
        if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
            return excludedElementIds
        }
        // Valid ids are fetched once and subtracted from each language's ids.
        val validElementIds = elementPairViewDAO.getElementIds(primaryLanguageCode, targetLanguageCode)
        val primaryElementIds = elementLanguageDAO.getElementIds(primaryLanguageCode)
        val targetElementIds = elementLanguageDAO.getElementIds(targetLanguageCode)
        excludedElementIds.addAll(primaryElementIds.minus(validElementIds).toMutableSet())
        excludedElementIds.addAll(targetElementIds.minus(validElementIds).toMutableSet())
        return excludedElementIds
    }

    override fun getAllPictureElementIds(): MutableSet<String> {
        return elementDAO.getAllPictureElementIds().toMutableSet()
    }

    override fun getStreamedElements(primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<ElementPairView> {
        return elementPairViewDAO.getStreamedElementPairs(primaryLanguageCode, targetLanguageCode).toMutableList()
    }

    /**
     * Blank input returns null without building a key. Otherwise the pair comes from the 200
     * cache, whose loadValue calls the DAO on a miss, so repeated lookups for the same element and
     * languages reuse one loaded view.
     */
    override fun getElementPair(elementId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): ElementPairView? {
        val elementPair: ElementPairView?
        if (elementId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
            elementPair = null
        } else {
            val key = InternalElementPairCacheKey(elementId, primaryLanguageCode, targetLanguageCode)
            elementPair = elementPairCache.lazyGet(key)
        }
        return elementPair
    }

    /**
     * A pair already flagged inverse is returned unchanged. Otherwise the pair is reloaded from
     * the DAO with the same language codes instead of the cache, and only the inverse flag
     * distinguishes the copy.
     */
    override fun getInverseElementPair(elementPairView: ElementPairView?): ElementPairView? {
        return if (elementPairView == null) {
            null
        } else if (elementPairView.inverse) {
            elementPairView
        } else {
            elementPairViewDAO.getElementPair(elementPairView.elementId, elementPairView.primaryLanguageCode, elementPairView.targetLanguageCode).copy(inverse = true)
        }
    }

    override fun getElementPairsForDocumentWithStatus(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus): MutableList<ElementPairView> {
        return elementPairViewDAO.getElementPairsForDocumentWithStatus(documentId, primaryLanguageCode, targetLanguageCode, fileStatus).toMutableList()
    }

    /**
     * Blank input gives an empty list. Otherwise the per-document list comes from the 150 cache,
     * and toMutableList hands back a new list, so callers who edit it leave the cached list
     * untouched. A null from lazyGet also becomes an empty list.
     */
    override fun getElementPairs(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<ElementPairView> {
        val elementPairViews: MutableList<ElementPairView>
        if (documentId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) {
            elementPairViews = mutableListOf()
        } else {
            val key = InternalElementPairsCacheKey(documentId, primaryLanguageCode, targetLanguageCode)
            elementPairViews = elementPairsCache.lazyGet(key)?.toMutableList() ?: mutableListOf()
        }
        return elementPairViews
    }

    /**
     * Not cached. Null pairs and blank element ids are dropped, and if two pairs share an id,
     * toMap keeps the later one.
     */
    override fun getElementPairs(elementIds: List<String>?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableMap<String, ElementPairView> {
        val elementPairViews = elementPairViewDAO.getElementPairs(elementIds, primaryLanguageCode, targetLanguageCode)
        return elementPairViews.filterNotNull()
            .filter { !it.elementId.isNullOrBlank() }
            .map { it.elementId!! to it }
            .toMap(mutableMapOf())
    }

    /**
     * The first pair of the document is copied as a logo entry at index 0, followed by every pair,
     * so a document with n pairs yields n+1 entries, and an empty document yields an empty list
     * with no logo.
     */
    override fun getElementPairsWithDocumentLogo(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<ElementPairView> {
        // Prepend a logo entry built from the first element pair
        val elementPairViews = mutableListOf<ElementPairView>()
        val documentElementPairs = getElementPairs(documentId, primaryLanguageCode, targetLanguageCode)
        // If copyForDocumentLogo returns null, no logo is prepended and only the document pairs
        // are returned.
        documentElementPairs.firstOrNull()?.copyForDocumentLogo(primaryLanguageCode, targetLanguageCode)?.apply {
            elementPairViews.add(this)
        }
        elementPairViews.addAll(documentElementPairs)
        return elementPairViews
    }

    override fun getAllElementLanguages(elementIds: MutableSet<String>?): MutableSet<ElementLanguage> {
        return elementLanguageDAO.getAllElementLanguages(elementIds).toMutableSet()
    }

    /**
     * Any change in language content size can change which pairs exist, so both caches are
     * emptied.
     */
    override fun onLanguageContentSizeChanged(languageContentSize: LanguageContentSize) {
        clearAllCaches()
    }

    /**
     * The level is ignored, and every trim callback drops all cached pairs.
     */
    override fun onTrimMemory(level: Int) {
        clearAllCaches()
    }

    override fun onContentUpdateStateChanged(oldState: ContentUpdateState?, newState: ContentUpdateState?) {
        // Only the transition into UPDATES_INSTALLED clears the caches; other state changes leave
        // them intact.
        if (newState == ContentUpdateState.UPDATES_INSTALLED) {
            clearAllCaches()
        }
    }

    /**
     * Does nothing; cache clearing for installed content relies on the state callback above.
     */
    override fun onContentVersionChanged(previousContentVersion: String?, newContentVersion: String?) {
    }

    /**
     * After eviction, the next getElementPair or getElementPairs call reloads from the DAO through
     * loadValue.
     */
    private fun clearAllCaches() {
        elementPairCache.evictAll()
        elementPairsCache.evictAll()
    }

    /**
     * Key for single pairs. Equality and hashing come from the data class, and compareTo orders by
     * elementId, then primary language, then target language.
     */
    private data class InternalElementPairCacheKey(val elementId: String, val primaryLanguageCode: String, val targetLanguageCode: String) : Comparable<InternalElementPairCacheKey> {
        override fun compareTo(other: InternalElementPairCacheKey): Int {
            return compareValuesBy(this, other, InternalElementPairCacheKey::elementId, InternalElementPairCacheKey::primaryLanguageCode, InternalElementPairCacheKey::targetLanguageCode)
        }
    }

    /**
     * Built with 200 and used for single pair lookups; loadValue may return null when the DAO
     * finds no pair.
     */
    private object InternalElementPairCache : AbstractLruCache<InternalElementPairCacheKey, ElementPairView>(200) {
        override fun loadValue(key: InternalElementPairCacheKey): ElementPairView? {
            return elementPairViewDAO.getElementPair(key.elementId, key.primaryLanguageCode, key.targetLanguageCode)
        }
    }

    /**
     * Key for per-document pair lists, ordered by documentId, then primary language, then target
     * language.
     */
    private data class InternalElementPairsCacheKey(val documentId: String, val primaryLanguageCode: String, val targetLanguageCode: String) : Comparable<InternalElementPairsCacheKey> {
        override fun compareTo(other: InternalElementPairsCacheKey): Int {
            return compareValuesBy(this, other, InternalElementPairsCacheKey::documentId, InternalElementPairsCacheKey::primaryLanguageCode, InternalElementPairsCacheKey::targetLanguageCode)
        }
    }

    /**
     * Built with 150, and each entry holds a whole document's pair list as returned by the DAO.
     */
    private object InternalElementPairsCache : AbstractLruCache<InternalElementPairsCacheKey, List<ElementPairView>>(150) {
        override fun loadValue(key: InternalElementPairsCacheKey): List<ElementPairView> {
            return elementPairViewDAO.getElementPairsForDocument(key.documentId, key.primaryLanguageCode, key.targetLanguageCode)
        }
    }

    /**
     * Runs once, the first time the object is accessed, so listeners are registered only after
     * some code touches the repository.
     */
    init {
        MessageMediatorFactory.forLanguageContentSizeListeners().registerListener(this)
        MessageMediatorFactory.forContentUpdateListeners().registerListener(this)
        MessageMediatorFactory.forLowMemoryListeners().registerListener(this)
        // Language pair changes are observed on the io scheduler, so this subscriber runs
        // clearAllCaches on an io thread rather than on the thread that changed the languages.
        disposables.add(LanguageState.observeLanguagePairChanges()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                clearAllCaches()
            })
    }
}
