/*
 * Builds and caches one snapshot of content ids to hide: documents blacklisted for missing logos
 * or by a user preference, their elements split by whether they are scene elements, and documents
 * and elements excluded for the current primary and target language pair. A single-entry LRU cache
 * holds the snapshot under one fixed key, and loadValue builds it through create. Each public
 * property reads that entry and returns a mutable copy of one of its sets. Language pair changes
 * call refresh on an IO thread, which calls evictAll on the cache.
 */
package org.jw.jwlanguage.data.repository.impl

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jw.jwlanguage.data.cache.AbstractLruCache
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.UserPreference
import org.jw.jwlanguage.data.repository.BlacklistedContentRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.DelimitedStringUtil
import timber.log.Timber

object DefaultBlacklistedContentRepository : BlacklistedContentRepository {
    /**
     * The single constant serves only as the cache key.
     */
    private enum class ContentType {
        ALL_CONTENT,
    }

    private data class BlacklistedContent(
        val documentIds: Set<String>,
        val documentIdsForLanguagePair: Set<String>,
        val elementIds: Set<String>,
        val elementIdsForLanguagePair: Set<String>,
        val pictureElementIdsOnlyForScenes: Set<String>,
    ) : Comparable<BlacklistedContent> {
        /**
         * Produces a snapshot with all five sets empty; create returns it when building fails.
         */
        private constructor() : this(
            emptySet(),
            emptySet(),
            emptySet(),
            emptySet(),
            emptySet()
        )

        /**
         * Compares set sizes only, field by field in declaration order. For example, 3 document
         * ids against 5 decides the result, and later fields matter only on ties.
         */
        override fun compareTo(other: BlacklistedContent) = compareValuesBy(
            this,
            other,
            { it.documentIds.size },
            { it.documentIdsForLanguagePair.size },
            { it.elementIds.size },
            { it.elementIdsForLanguagePair.size },
            { it.pictureElementIdsOnlyForScenes.size },
        )

        companion object {
            // Any exception from a repository or preference lookup is logged and replaced by an
            // empty snapshot, so readers see nothing hidden instead of an error.
            fun create(): BlacklistedContent = try {
                val now = System.currentTimeMillis()
                val documentRepository = RepositoryFactory.documentRepository
                val elementRepository = RepositoryFactory.elementRepository
                val sceneRepository = RepositoryFactory.sceneRepository

                val documentIds = documentRepository.getAllDocumentIdsWithMissingLogos().toMutableSet()
                // The preference string is parsed only when it is not blank and yields ids. Its
                // ids merge with the missing-logo ids, and duplicates collapse in the set.
                RepositoryFactory.userPreferenceRepository
                    .getUserPreferenceAsString(UserPreference.BLACKLISTED_DOCUMENTS)
                    .takeUnless { it.isNullOrBlank() }
                    ?.let { DelimitedStringUtil.parseStrings(it) }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { documentIds.addAll(it) }

                val sceneElementIds = sceneRepository.getAllSceneElementIds().toMutableSet()

                val elementIds = mutableSetOf<String>()
                val pictureElementsWithSceneVariant = mutableSetOf<String>()
                // Each element of a blacklisted document lands in exactly one set. If document d
                // has elements a and b, and b is a scene element, then elementIds gets a and
                // pictureElementsWithSceneVariant gets b.
                documentIds.forEach { documentId ->
                    elementRepository.getElementIdsForDocument(documentId).toMutableSet()
                        .forEach { elementId ->
                            if (sceneElementIds.contains(elementId)) {
                                pictureElementsWithSceneVariant.add(elementId)
                            } else {
                                elementIds.add(elementId)
                            }
                        }
                }

                val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
                val targetLanguageCode = LanguageState.getTargetLanguageCode()
                val documentIdsForLanguagePair = documentRepository.getExcludedDocumentIds(
                    primaryLanguageCode,
                    targetLanguageCode
                ).toMutableSet()
                val elementIdsForLanguagePair = elementRepository.getExcludedElementIds(
                    primaryLanguageCode,
                    targetLanguageCode
                ).toMutableSet()

                // These unions feed only the log line; the snapshot keeps the blacklisted and
                // language pair sets apart.
                val allDocuments = documentIds.toMutableSet()
                allDocuments.addAll(documentIdsForLanguagePair)

                val allElements = elementIds.toMutableSet()
                allElements.addAll(elementIdsForLanguagePair)

                val elapsed = System.currentTimeMillis() - now
                Timber.i("Took $elapsed[ms] to create model for unreleased content: ${allDocuments.size} documents and ${allElements.size} elements")

                BlacklistedContent(
                    documentIds,
                    documentIdsForLanguagePair,
                    elementIds,
                    elementIdsForLanguagePair,
                    pictureElementsWithSceneVariant
                )
            } catch (e: Exception) {
                Timber.e(e)
                BlacklistedContent()
            }
        }
    }

    /**
     * Capacity 1 fits the single key.
     */
    private object BlacklistedContentCache : AbstractLruCache<ContentType, BlacklistedContent>(1) {
        override fun loadValue(key: ContentType) = BlacklistedContent.create()
    }

    private val disposables = CompositeDisposable()
    private val blacklistedContentCache = BlacklistedContentCache

    /**
     * Each emission of a language pair change runs refresh on the IO scheduler.
     */
    init {
        disposables.add(
            LanguageState.observeLanguagePairChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { refresh() }
        )
    }

    /**
     * A null cache result gives an empty set. Otherwise the copy keeps callers from changing the
     * cached set.
     */
    override val blacklistedDocumentIds: Set<String>
        get() =
        blacklistedContentCache.lazyGet(ContentType.ALL_CONTENT)?.documentIds
            ?.toMutableSet() ?: mutableSetOf()

    override val excludedDocumentIdsForLanguagePair: Set<String>
        get() =
        blacklistedContentCache.lazyGet(ContentType.ALL_CONTENT)?.documentIdsForLanguagePair
            ?.toMutableSet() ?: mutableSetOf()

    override val blacklistedElementIds: Set<String>
        get() =
        blacklistedContentCache.lazyGet(ContentType.ALL_CONTENT)?.elementIds
            ?.toMutableSet() ?: mutableSetOf()

    override val excludedElementIdsForLanguagePair: Set<String>
        get() =
        blacklistedContentCache.lazyGet(ContentType.ALL_CONTENT)?.elementIdsForLanguagePair
            ?.toMutableSet() ?: mutableSetOf()

    override val pictureElementIdsOnlyForScenes: Set<String>
        get() =
        blacklistedContentCache.lazyGet(ContentType.ALL_CONTENT)?.pictureElementIdsOnlyForScenes
            ?.toMutableSet() ?: mutableSetOf()

    /**
     * Calls evictAll on the cache; the next property read goes through lazyGet again.
     */
    override fun refresh() = blacklistedContentCache.evictAll()
}
