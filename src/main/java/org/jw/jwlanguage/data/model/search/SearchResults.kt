/*
 * Holds the flat list of rows returned for one search and rearranges it for display in two ways: a
 * short suggestion list capped per content type, and a full list for one type grouped under
 * headings built from repository lookups. Each row's resultType says whether it is a heading, a
 * view-all link or content, and heading rows carry the count of possible matches. None of the
 * members changes the stored results; each builds a new list from them, LanguageState and
 * RepositoryFactory. The companion factories construct instances, and createEmpty gives a set with
 * no rows.
 */
package org.jw.jwlanguage.data.model.search

import org.jw.jwlanguage.data.model.AppStringKey
import org.jw.jwlanguage.data.model.publication.CategoryPairView
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.EntityType
import org.jw.jwlanguage.data.model.publication.SentenceTagPairView
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.repository.RepositoryFactory

import timber.log.Timber

data class SearchResults(
    val criteria: SearchCriteria,
    val results: List<SearchResult>
) : Comparable<SearchResults> {

    //region Compare
    override fun compareTo(other: SearchResults): Int = compareValuesBy(
        this,
        other,
        { it.criteria },
        { it.results.size }
    )
    //endregion

    val totalResults: Int
        get() {
            // Counts matches by summing maxPossibleResults over heading rows only, so content and
            // view-all rows add nothing. For example, headings with 12 and 3 give 15.
            val nbrResults = results.filter { it.resultType.heading }.sumBy {
                it.maxPossibleResults
            }
            val nbrResults2 = results.filter { it.resultType.heading }.sumBy {
                it.maxPossibleResults
            }
            Timber.d("nbrResults=$nbrResults2 vs. nbrResults2=$nbrResults")

            return nbrResults2
        }

    /**
     * Looks up the heading row paired with the given content type and returns its
     * maxPossibleResults, so the count reflects all matches rather than the rows held. It returns
     * 0 when no row has that heading type.
     */
    fun getNumberOf(searchResultType: SearchResultType): Int {
        val result = results.firstOrNull { it.resultType == searchResultType.headingForContentType }
        return result?.maxPossibleResults ?: 0
    }

    val limitedSearchResults: List<SearchResult>
        get() {
            // Builds the list section by section in contentDisplayOrder: documents, picture,
            // scene, phrase, then sentence permutation. A section with matches gets its heading
            // row, at most suggestionLimit content rows and then its view-all row, and a section
            // without matches is left out entirely.
            val searchResults = mutableListOf<SearchResult>()
            SearchResultType
                .values()
                .filter { it.content }
                .sortedBy { it.contentDisplayOrder }
                .forEach { contentType ->
                    val matchedResults = results.filter { it.resultType == contentType }
                    if (matchedResults.isNotEmpty()) {
                        results.firstOrNull { it.resultType == contentType.headingForContentType }
                            ?.let {
                                searchResults.add(it)
                            }
                        // With 7 document rows and suggestionLimit 5, subList(0, 5) keeps the
                        // first 5 in stored order; with 3 rows, all 3 are kept.
                        if (matchedResults.size > contentType.suggestionLimit) {
                            searchResults.addAll(matchedResults.subList(0, contentType.suggestionLimit))
                        } else {
                            searchResults.addAll(matchedResults)
                        }
                        results.firstOrNull { it.resultType == contentType.viewAllForContentType }
                            ?.let {
                                searchResults.add(it)
                            }
                    }
                }

            // Drops content rows for which hasContentEntity() is false, after the cap was applied,
            // so a section can show fewer than suggestionLimit rows. Heading and view-all rows
            // always pass this filter.
            return searchResults.filter { !(it.resultType.content && !it.hasContentEntity()) }
        }

    fun getAllSearchResults(searchResultType: SearchResultType?): List<SearchResult> {
        // Returns an empty list for null, for any non-content type, and when no stored row has the
        // requested type. Otherwise the matching rows are regrouped under heading rows created
        // here rather than the stored ones.
        if (searchResultType == null || !searchResultType.content) {
            return mutableListOf()
        }

        val matchedResults = results.filter { it.resultType == searchResultType }
        if (matchedResults.isEmpty())
            return mutableListOf()

        val allSearchResults = mutableListOf<SearchResult>()
        // results cannot be empty here because matchedResults was not, so first() does not throw.
        // Only its query is used, copied onto every heading built below.
        val criteria = results.first()
        val primaryLanguageCode = LanguageState.getPrimaryLanguageCode()
        val targetLanguageCode = LanguageState.getTargetLanguageCode()

        val allDocumentIds = RepositoryFactory.documentRepository.getAllDocumentIds(true)
        // Branches are tested in order: DOCUMENT, then the three elementContent types, then
        // SENTENCE_PERMUTATION. Each content type falls into exactly one branch.
        when {
            searchResultType == SearchResultType.DOCUMENT -> {
                val categoryIdsByDocumentId = RepositoryFactory.documentRepository.getCategoryIdsByDocumentId()
                val categoryPairByCategoryId = mutableMapOf<String, CategoryPairView>()
                val matchingSearchResultsByCategoryPair = mutableMapOf<CategoryPairView, MutableList<SearchResult>>()
                val pictureSearchResults = mutableListOf<SearchResult>()

                // Splits the document rows: a row whose entityId is among getAllDocumentIds(true)
                // goes to the pictures group, and every other row is grouped by its category.
                matchedResults.forEach {
                    // need to place picture first
                    if (allDocumentIds.contains(it.entityId)) {
                        pictureSearchResults.add(it)
                    } else {
                        val categoryId = categoryIdsByDocumentId[it.entityId]
                        if (categoryId != null) {
                            // Each category pair is fetched once per call and then reused from the
                            // map. A row with no category id, or whose lookup returns null, is
                            // left out of the output.
                            val categoryPair = categoryPairByCategoryId[categoryId] ?:
                            RepositoryFactory.categoryRepository.getCategoryById(categoryId, primaryLanguageCode, targetLanguageCode)?.apply {
                                // cache this for later
                                categoryPairByCategoryId[categoryId] = this
                            }

                            if (categoryPair != null) {
                                matchingSearchResultsByCategoryPair.getOrPut(categoryPair) { mutableListOf() }.apply {
                                    add(it)
                                }
                            }
                        }
                    }
                }

                // The pictures group gets a DOCUMENTS_HEADING row with an empty entityId and the
                // translated pictures label, and it is emitted before any category group.
                if (pictureSearchResults.isNotEmpty()) {
                    allSearchResults.add(
                        SearchResult.create(
                            searchResultType = SearchResultType.DOCUMENTS_HEADING,
                            languageCode = primaryLanguageCode,
                            entityType = EntityType.CATEGORY,
                            entityId = "",
                            textContent = LanguageState.getTranslatedString(AppStringKey.COMMON_PICTURES),
                            false,
                            snippet = "",
                            query = criteria.query,
                            visible = true,
                            null,
                            null
                        )
                    )

                    allSearchResults.addAll(pictureSearchResults.sorted())
                }
                // Category groups follow in the natural order of CategoryPairView. Each heading
                // carries the category id and primary-language name, followed by that group's rows
                // in SearchResult's natural order.
                matchingSearchResultsByCategoryPair.keys.sorted().forEach { categoryPair ->
                    allSearchResults.add(
                        SearchResult.create(
                            searchResultType = SearchResultType.DOCUMENTS_HEADING,
                            languageCode = primaryLanguageCode,
                            entityType = EntityType.CATEGORY,
                            entityId = categoryPair.categoryId,
                            textContent = categoryPair.primaryCategoryName,
                            false,
                            snippet = "",
                            query = criteria.query,
                            visible = true,
                            null,
                            null
                        )
                    )
                    allSearchResults.addAll(matchingSearchResultsByCategoryPair[categoryPair]?.sorted() ?: mutableListOf())
                }
            }
            searchResultType.elementContent -> {
                // Element rows are grouped by the document that contains the element, with
                // document pairs cached per document id in the same way as the category pairs
                // above.
                val documentIdsByElementId = RepositoryFactory.documentRepository.getDocumentIdsByElementId()
                val documentPairByDocumentId = mutableMapOf<String, DocumentPairView>()
                val matchingSearchResultsByDocumentId = mutableMapOf<DocumentPairView, MutableList<SearchResult>>()
                matchedResults.forEach {
                    val documentId = documentIdsByElementId[it.entityId]
                    if (documentId != null) {
                        val documentPair = documentPairByDocumentId[documentId] ?:
                                RepositoryFactory.documentRepository.getDocumentPair(documentId, primaryLanguageCode, targetLanguageCode)?.apply {
                                    // cache this for later
                                    documentPairByDocumentId[documentId] = this
                                }

                        if (documentPair != null) {
                            matchingSearchResultsByDocumentId.getOrPut(documentPair) { mutableListOf() }.apply {
                                add(it)
                            }
                        }
                    }
                }
                // Each document pair needs a non-null documentId and documentName, or the !!
                // operators throw NullPointerException. The heading uses entity type DOCUMENT but
                // row type DOCUMENTS_HEADING.
                matchingSearchResultsByDocumentId.keys.sorted().forEach { documentPair ->
                    allSearchResults.add(
                        SearchResult.create(
                            searchResultType = SearchResultType.DOCUMENTS_HEADING,
                            languageCode = primaryLanguageCode,
                            entityType = EntityType.DOCUMENT,
                            entityId = documentPair.documentId!!,
                            textContent = documentPair.documentName!!,
                            false,
                            snippet = "",
                            query = criteria.query,
                            visible = true,
                            null,
                            null
                        )
                    )
                    allSearchResults.addAll(matchingSearchResultsByDocumentId[documentPair]?.sorted() ?: mutableListOf())
                }
            }
            searchResultType == SearchResultType.SENTENCE_PERMUTATION -> {
                val sentenceTagAssociationsBySentenceId = RepositoryFactory.sentenceRepository.getAllSentenceTagAssociationsBySentenceId()
                val sentenceTagPairByTagId = mutableMapOf<String, SentenceTagPairView>()
                val matchingSearchResultsByTagPair = mutableMapOf<SentenceTagPairView, MutableList<SearchResult>>()
                matchedResults.forEach {
                    // Only a sentence's first tag association decides its group, and a sentence
                    // with no association is left out.
                    val tagId = sentenceTagAssociationsBySentenceId[it.entityId]?.firstOrNull()?.tagId
                    if (tagId != null) {
                        val tagPair = sentenceTagPairByTagId[tagId] ?:
                        RepositoryFactory.sentenceRepository.getSentenceTagPair(tagId)?.apply {
                            // cache this for later
                            sentenceTagPairByTagId[tagId] = this
                        }

                        if (tagPair != null) {
                            matchingSearchResultsByTagPair.getOrPut(tagPair) { mutableListOf() }.apply {
                                add(it)
                            }
                        }
                    }
                }
                // Tag groups are ordered by SentenceTagPairView's natural order and headed by
                // SENTENCE_PERMUTATIONS_HEADING rows named in the primary language.
                matchingSearchResultsByTagPair.keys.sorted().forEach { tagPair ->
                    allSearchResults.add(
                        SearchResult.create(
                            searchResultType = SearchResultType.SENTENCE_PERMUTATIONS_HEADING,
                            languageCode = primaryLanguageCode,
                            entityType = EntityType.SENTENCE,
                            entityId = tagPair.tagId,
                            textContent = tagPair.primaryTagName,
                            false,
                            snippet = "",
                            query = criteria.query,
                            visible = true,
                            null,
                            null
                        )
                    )
                    allSearchResults.addAll(matchingSearchResultsByTagPair[tagPair]?.sorted() ?: mutableListOf())
                }
            }
        }

        return allSearchResults
    }

    //region Factory Methods
    companion object {
        /**
         * Wraps the constructor and keeps results as given, in their order.
         */
        fun create(
            criteria: SearchCriteria,
            results: List<SearchResult>
        ): SearchResults {

            return SearchResults(
                criteria = criteria,
                results = results
            )
        }

        /**
         * With no rows, totalResults is 0 and both limitedSearchResults and getAllSearchResults
         * return empty lists.
         */
        fun createEmpty(
            criteria: SearchCriteria
        ): SearchResults = create(
            criteria = criteria,
            results = emptyList()
        )
    }
    //endregion

}
