/*
 * Hands the view model and key set to FilterItemsAction and runs that action on
 * Dispatchers.Default, so the caller suspends until the filtering finishes off the main thread.
 */
package app.content

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearCacheCoroutine(
    private val viewModel: SearchViewModel,
    private val keys: Set<*>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope

        // The action is cast to a receiver block so withContext can run it directly.
        withContext(Dispatchers.Default, FilterItemsAction(viewModel, keys, null) as suspend CoroutineScope.() -> Unit)
    }
}
