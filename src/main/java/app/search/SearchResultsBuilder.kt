package app.search

import app.downloads.LocalizedStringDictionary
import kotlinx.collections.immutable.toImmutableList

/**
 * SearchResultsHolder's companion: builds the outcome of one search from the lists the search
 * tasks found, per SearchListKind (PhraseSearchCoroutine). Primary, target and romanized lists of
 * one kind make one group, in that order, without repeats; the total counts every group.
 */
class SearchResultsBuilder {
    fun buildSearchResults(
        strings: LocalizedStringDictionary,
        criteria: SearchCriteria,
        results: Map<SearchListKind, List<SearchResult>>,
    ): SearchResultsHolder {
        fun group(vararg kinds: SearchListKind) =
            kinds.flatMap { results[it].orEmpty() }.distinct().toImmutableList()

        val documents = group(SearchListKind.PRIMARY_DOCUMENTS, SearchListKind.TARGET_DOCUMENTS)
        val pictures = group(SearchListKind.PRIMARY_PICTURE_ELEMENTS, SearchListKind.TARGET_PICTURE_ELEMENTS,
            SearchListKind.TARGET_PICTURE_ELEMENTS_ROMANIZED)
        val scenes = group(SearchListKind.PRIMARY_SCENE_ELEMENTS, SearchListKind.TARGET_SCENE_ELEMENTS,
            SearchListKind.TARGET_SCENE_ELEMENTS_ROMANIZED)
        val phrases = group(SearchListKind.PRIMARY_PHRASE_ELEMENTS, SearchListKind.TARGET_PHRASE_ELEMENTS,
            SearchListKind.TARGET_PHRASE_ELEMENTS_ROMANIZED)
        val sentences = group(SearchListKind.PRIMARY_SENTENCE_PERMUTATIONS, SearchListKind.TARGET_SENTENCE_PERMUTATIONS)
        val total = documents.size + pictures.size + scenes.size + phrases.size + sentences.size
        return SearchResultsHolder(strings, criteria, emptyMap<String, Any>(), emptyList<SearchResult>().toImmutableList(),
            documents, pictures, scenes, phrases, sentences, total)
    }
}
