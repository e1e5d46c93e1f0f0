package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearCacheCoroutine(
    private val viewModel: SearchViewModel,
    private val keys: Set<*>
) {
    suspend operator fun invoke() {
        viewModel.viewModelScope

        // Filtering runs on the Default dispatcher, and the keys are passed untyped as Set<*>.
        withContext(Dispatchers.Default) { FilterItemsAction(viewModel, keys).invoke() }
    }
}
