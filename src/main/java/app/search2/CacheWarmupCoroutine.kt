/*
 * Switches to the task's io dispatcher and returns the scored terms computed by preloadResources
 * for the given text.
 */
package app.search2

import kotlinx.coroutines.withContext

internal suspend fun SearchTask.preCacheExpensiveResources(searchText: String): List<SearchTermScore> =
    withContext(dispatchers.io) {
        preloadResources(this@preCacheExpensiveResources, searchText)
    }
