/*
 * Builds the suggestion list shown under a search bar. The default bar state gives an empty list.
 * Any other state is treated as a SearchState, and three groups are gathered on the io dispatcher
 * of searchRepository: category matches, recent queries and suggestions for the trimmed query.
 * Each group is added only when it has entries, and it is preceded by a translated heading, so the
 * output order is categories, recent, then suggestions. The whole list is emitted once as an
 * immutable flow value.
 */
package app.search2

import app.content3.ValueSource
import app.content3.LanguageRepository
import kotlinx.coroutines.CoroutineScope
import app.core.LazyHolder as DispatcherProvider
import app.core.StringResolver
import org.jw.jwlanguage.data.model.AppStringKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

internal class SearchSuggestionsProvider : GraphicsUtils {
    override suspend fun adaptUserContent(searchBar: SearchBarUiState): Flow<ImmutableList<Suggestion>> {
        // A state that is neither default nor a SearchState makes the cast below throw
        // ClassCastException.
        return when (searchBar) {
            is DefaultSearchBarUiState -> flowOf(persistentListOf())
            else -> { searchBar as SearchState
                val suggestions = ArrayList<Suggestion>()

                // Category suggestions need a non-blank category text and both configured values
                val categories = if (!(searchBar.displayQuery.value as String).isBlank()) {
                    val sourceLanguage = (configRepository.value as LanguageRepository).languageCode
                    val targetLanguage = (configRepository.value as LanguageRepository).regionCode
                    if (!sourceLanguage.isBlank() && !targetLanguage.isBlank()) {
                        withContext(searchRepository.value.io) {
                            (SuggestionsFetchLambda(searchBar, null) as suspend CoroutineScope.() -> List<Suggestion>).invoke(this)
                        }
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
                if (categories.isNotEmpty()) {
                    suggestions.add(SuggestionHeading(categoryRepository.value.translate(AppStringKey.COMMON_CATEGORIES)))
                    suggestions.addAll(categories)
                }

                // Recent queries are loaded whatever the query text is, so they can appear when
                // the bar is empty.
                val recent = withContext(searchRepository.value.io) {
                    (RecentSearchQueriesLoader(this@SearchSuggestionsProvider, searchBar, null) as suspend CoroutineScope.() -> List<Suggestion>).invoke(this)
                }
                if (recent.isNotEmpty()) {
                    suggestions.add(SuggestionHeading(categoryRepository.value.translate(AppStringKey.SEARCH_RECENT)))
                    suggestions.addAll(recent)
                }

                // Trimming means that "  cat " loads suggestions for "cat", while whitespace alone
                // skips the load.
                val query = searchBar.searchQuery.trim()
                val emergent = if (query.isBlank()) {
                    emptyList()
                } else {
                    withContext(searchRepository.value.io) {
                        (SearchSuggestionsLoader(query, searchBar, null) as suspend CoroutineScope.() -> List<Suggestion>).invoke(this)
                    }
                }
                if (emergent.isNotEmpty()) {
                    suggestions.add(SuggestionHeading(categoryRepository.value.translate(AppStringKey.SEARCH_SUGGESTIONS)))
                    suggestions.addAll(emergent)
                }

                // flowOf emits this single snapshot and completes, so a later bar state needs a
                // new call to adaptUserContent.
                flowOf(suggestions.toImmutableList())
            }
        }
    }

    /**
     * Koin's inject returns a Lazy, so each dependency is resolved on its first .value access.
     */
    private val searchRepository = inject<DispatcherProvider>(DispatcherProvider::class.java)
    private val categoryRepository = inject<StringResolver>(StringResolver::class.java)
    /**
     * Unlike the two private dependencies, this one is exposed as a public Java field.
     */
    @JvmField val configRepository = inject<ValueSource>(ValueSource::class.java)
}
