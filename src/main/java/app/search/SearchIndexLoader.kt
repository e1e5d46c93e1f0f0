/*
 * Flow body for a phrase search over the given criteria: it emits Pending, runs the search, then
 * emits Success holding its results.
 */
package app.search

import app.cms.sync.CmsDatabaseSync
import app.cms.sync.searchPhrases
import app.result.Pending
import app.result.Success
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking

class SearchIndexLoader(private val criteria: SearchCriteria, continuation: kotlin.coroutines.Continuation<*>?) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Any>) {
    flow.emit(Pending())
    val sync = CmsDatabaseSync(criteria)
    val phraseSearch: suspend CoroutineScope.() -> Any? = { sync.searchPhrases() }
    // The search itself runs blocking on the collecting thread
    val results = runBlocking(EmptyCoroutineContext, phraseSearch) as SearchResultsHolder
    // If the search returns something other than a SearchResultsHolder, the cast above throws,
    // Success is never emitted and Pending stays the last value.
    flow.emit(Success(results))
}
}
