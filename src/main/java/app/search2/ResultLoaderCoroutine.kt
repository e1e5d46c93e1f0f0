/*
 * Computes ranked search term suggestions for one task by running five suggestion finders in turn,
 * merging their matches by term text and ordering the terms by total occurrences. Each finder runs
 * on the task's io dispatcher with the source and target languages read at the moment it starts.
 * The task's limit caps the result size.
 */
package app.search2

import timber.log.Timber
import kotlinx.coroutines.withContext

internal suspend fun preloadResources(sync: SearchTask, searchText: String): List<SearchTermScore> {
    // Reads the configured languages and runs one finder on the search dispatcher
    suspend fun search(
        finder: suspend (String, String, String) -> List<SearchTerm>
    ): List<SearchTerm> {
        val sourceLanguage = sync.sourceLanguage.value
        val targetLanguage = sync.targetLanguage.value
        return withContext(sync.dispatchers.io) {
            finder(sourceLanguage, searchText, targetLanguage)
        }
    }

    // Any exception thrown by any finder or during scoring discards every partial result: it is
    // logged with the task's query and an empty list is returned.
    return try {
        val results = LinkedHashMap<SuggestionKind, List<SearchTerm>>()
        results[SuggestionKind.PRIMARY_DOCUMENTS] = search(::findDocumentSuggestions)
        results[SuggestionKind.PRIMARY_PICTURE_ELEMENTS] = search(::findPictureElementSuggestions)
        results[SuggestionKind.PRIMARY_SCENE_ELEMENTS] = search(::findSceneElementSuggestions)
        results[SuggestionKind.PRIMARY_PHRASE_ELEMENTS] = search(::findPhraseElementSuggestions)
        results[SuggestionKind.PRIMARY_SENTENCE_PERMUTATIONS] = search(::findSentencePermutationSuggestions)

        // Sum the weights of matches sharing the same text
        val scores = LinkedHashMap<String, SearchTermScore>()
        // Matches are visited in the order the kinds were inserted, so a term first seen in
        // documents keeps that position among equal scores.
        for (match in results.toMap().values.flatten()) {
            val score = scores.getOrPut(match.term) { SearchTermScore(match.term, 0L) }
            // For example, "tree" with 2 occurrences in documents and 3 in scene elements ends
            // with score 5.
            scores[match.term] = SearchTermScore(score.term, score.score + match.nbrOccurrences)
        }

        // The sort is stable, so terms with equal scores stay in first-seen order.
        var suggestions = scores.values.sortedWith(compareByDescending { it.score })
        val limit = sync.limit
        // A limit of zero or below returns every scored term.
        if (limit > 0) {
            suggestions = suggestions.take(limit)
        }
        suggestions
    } catch (e: Exception) {
        Timber.e(e, "Exception when searching suggestions for '${sync.query}'")
        emptyList()
    }
}
