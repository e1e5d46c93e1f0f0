package app.search2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

/**
 * Source of the suggestion list shown under the search bar (Koin binds SearchSuggestionsProvider
 * as this type): headed sections of categories, recent searches and suggestions for the bar's
 * current state.
 */
interface GraphicsUtils {
    suspend fun adaptUserContent(searchBar: SearchBarUiState): Flow<ImmutableList<Suggestion>>
}
