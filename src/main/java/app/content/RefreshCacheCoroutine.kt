/*
 * Runs SetLoadingJob for the search view model on Dispatchers.Default, suspending the caller until
 * the job's invoke returns, so the work stays off the main thread.
 */
package app.content

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshCacheCoroutine(private val viewModel: SearchViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope

        withContext(Dispatchers.Default) { SetLoadingJob(viewModel).invoke() }
    }
}
