package org.jw.jwlanguage.data.repository.impl

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.dao.publication.CategoryDAO
import org.jw.jwlanguage.data.dao.publication.CategoryLanguageDAO
import org.jw.jwlanguage.data.dao.publication.CategoryPairViewDAO
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory
import org.jw.jwlanguage.data.model.publication.Category
import org.jw.jwlanguage.data.model.publication.CategoryLanguage
import org.jw.jwlanguage.data.model.publication.CategoryNode
import org.jw.jwlanguage.data.model.publication.CategoryPairView
import org.jw.jwlanguage.data.model.ui.ContentUpdateState
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.CategoryRepository
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory

/**
 * Default implementation of CategoryRepository that handles bilingual category data operations.
 * 
 * Caching Strategy:
 * - Category tree is cached per language pair
 * - Cache is invalidated when the language pair changes
 * - Cache is invalidated when content updates are installed
 */
object DefaultCategoryRepository : CategoryRepository, ContentUpdateListener {
    
    private val disposables = CompositeDisposable()
    private val categoryCache = InternalCategoryCache
    
    /**
     * Composite cache key for category tree operations
     */
    private data class InternalCategoryCacheKey(
        val primaryLanguageCode: String,
        val targetLanguageCode: String
    ) : Comparable<InternalCategoryCacheKey> {
        /**
         * Keys order by primary code, then target code. Equality comes from the data class, so
         * both codes must match for a cache hit.
         */
        override fun compareTo(other: InternalCategoryCacheKey): Int {
            return compareValuesBy(this, other, 
                { it.primaryLanguageCode }, 
                { it.targetLanguageCode })
        }
    }
    
    /**
     * LRU cache for category trees keyed by language pair
     */
    private object InternalCategoryCache : AbstractLruCache<InternalCategoryCacheKey, CategoryNode>(100) {
        /**
         * This loads a tree from the DAO for a pair that is not cached. The cache holds at most
         * 100 language pairs.
         */
        override fun loadValue(key: InternalCategoryCacheKey): CategoryNode {
            return getCategoryPairViewDAO().getCategoryTree(key.primaryLanguageCode, key.targetLanguageCode)
        }
    }
    
    /**
     * This runs once, on first access to the object. Any language pair change evicts every cached
     * tree, not just the previous pair's, and the eviction runs on an io thread.
     */
    init {
        // Register for content update notifications
        MessageMediatorFactory.forContentUpdateListeners().registerListener(this)
        
        // Listen for language pair changes
        disposables.add(
            LanguageState.observeLanguagePairChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { _ ->
                    clearAllCaches()
                }
        )
    }
    
    /**
     * Get the CategoryDAO instance directly
     */
    private fun getCategoryDAO(): CategoryDAO {
        return PublicationDaoFactory.getCategoryDAO(null, true)
    }
    
    /**
     * Get the CategoryLanguageDAO instance directly
     */
    private fun getCategoryLanguageDAO(): CategoryLanguageDAO {
        return PublicationDaoFactory.getCategoryLanguageDAO(null, true)
    }
    
    /**
     * Get the CategoryPairViewDAO instance directly
     */
    private fun getCategoryPairViewDAO(): CategoryPairViewDAO {
        return PublicationDaoFactory.getCategoryPairViewDAO(null, true)
    }
    
    // === Category Data Operations ===
    
    override fun getAllCategories(): Map<String, Category> {
        // toMutableMap returns a new map, so a caller's edits never reach the DAO's map.
        return getCategoryDAO().getAllCategories().toMutableMap()
    }
    
    override fun getCategory(categoryId: String?): Category? {
        return getCategoryDAO().getCategory(categoryId)
    }
    
    // === Category Hierarchy Operations ===
    
    /**
     * Get category tree using current language pair
     */
    override fun getCategoryTree(): CategoryNode? {
        val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode = LanguageState.getTargetLanguageCode()
        return getCategoryTree(primaryLanguageCode, targetLanguageCode)
    }
    
    /**
     * Get category tree for specified language codes
     */
    override fun getCategoryTree(primaryLanguageCode: String?, targetLanguageCode: String?): CategoryNode? {
        // Null or blank codes return null without touching the cache, so no cache key is ever
        // built from blank codes.
        if (primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) return null
        val cacheKey = InternalCategoryCacheKey(primaryLanguageCode, targetLanguageCode)
        return categoryCache.lazyGet(cacheKey)
    }
    
    // === Category Search Operations ===
    
    override fun getCategoryById(categoryId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): CategoryPairView? {
        if (categoryId.isNullOrBlank() || primaryLanguageCode.isNullOrBlank() || targetLanguageCode.isNullOrBlank()) return null
        return getCategoryPairViewDAO().getCategoryView(categoryId, primaryLanguageCode, targetLanguageCode)
    }
    
    /**
     * The search uses the current language pair, so it returns null when either code is unset or
     * blank.
     */
    override fun getCategoryByName(categoryName: String?): CategoryPairView? {
        if (categoryName.isNullOrBlank()) return null
        
        val categoryTree = getCategoryTree()
        return if (categoryTree != null) {
            CategoryNode.findCategoryByName(categoryTree, categoryName)?.category
        } else {
            null
        }
    }
    
    // === Language Operations ===
    
    override fun getCategoryLanguages(languageCode: String?): Map<String, CategoryLanguage> {
        return getCategoryLanguageDAO().getCategoryLanguages(languageCode).toMutableMap()
    }
    
    // === ContentUpdateListener Implementation ===

    override fun onContentVersionChanged(previousContentVersion: String?, newContentVersion: String?) {
        // We only care when the content updates are completed to clear caches
    }

    /**
     * Only UPDATES_INSTALLED clears the cache. Every other state leaves cached trees in place,
     * even while an update is in progress.
     */
    override fun onContentUpdateStateChanged(oldState: ContentUpdateState?, newState: ContentUpdateState?) {
        // Listen for when content updates are completed and clear caches
        if (newState == ContentUpdateState.UPDATES_INSTALLED) {
            clearAllCaches()
        }
    }

    // === Private Helper Methods ===
    
    /**
     * Clear all caches
     */
    private fun clearAllCaches() {
        // This drops every language pair, so the next getCategoryTree call reloads its tree from
        // the DAO.
        categoryCache.evictAll()
    }
}
