package app.search2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// The five term finders of the suggestion search (ResultLoaderCoroutine.preloadResources): each
// looks the query up in the terms of one kind of search table, in the primary language and in the
// target language, and merges the two lists. Their bodies stand in the compiled lambdas
// DocumentTermsSearch, PictureElementTermsSearch, SceneElementTermsSearch,
// PhraseElementTermsSearch and SentencePermutationTermsSearch, which these run.

private suspend fun runFinder(lambda: Any): List<SearchTerm> = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    (lambda as suspend CoroutineScope.() -> List<SearchTerm>).invoke(this)
}

internal suspend fun findDocumentSuggestions(primaryLanguage: String, query: String, targetLanguage: String): List<SearchTerm> =
    runFinder(DocumentTermsSearch(primaryLanguage, query, targetLanguage, null))

internal suspend fun findPictureElementSuggestions(primaryLanguage: String, query: String, targetLanguage: String): List<SearchTerm> =
    runFinder(PictureElementTermsSearch(primaryLanguage, query, targetLanguage, null))

internal suspend fun findSceneElementSuggestions(primaryLanguage: String, query: String, targetLanguage: String): List<SearchTerm> =
    runFinder(SceneElementTermsSearch(primaryLanguage, query, targetLanguage, null))

internal suspend fun findPhraseElementSuggestions(primaryLanguage: String, query: String, targetLanguage: String): List<SearchTerm> =
    runFinder(PhraseElementTermsSearch(primaryLanguage, query, targetLanguage, null))

internal suspend fun findSentencePermutationSuggestions(primaryLanguage: String, query: String, targetLanguage: String): List<SearchTerm> =
    runFinder(SentencePermutationTermsSearch(primaryLanguage, query, targetLanguage, null))
