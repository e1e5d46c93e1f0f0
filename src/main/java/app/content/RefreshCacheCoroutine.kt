package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshCacheCoroutine(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        viewModel.viewModelScope

        // SetLoadingJob runs on the Default dispatcher, so its work stays off the caller's thread.
        withContext(Dispatchers.Default) { SetLoadingJob(viewModel).invoke() }
    }
}
