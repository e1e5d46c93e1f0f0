package app.parcelable

import criteria.SearchFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import listing.ListSelection
import pending.PendingResult

class ProcessPendingResult(
    val viewModel: SearchViewModel,
    val filter: SearchFilter,
) {
    suspend fun run() {
        val result = filter.query()
        val pendingResult: PendingResult? =
            withContext(Dispatchers.Default, PendingItemLoader(viewModel, result, null))
        // Nothing loaded: the UI state is left unchanged.
        if (pendingResult == null) {
            return
        }
        // A complete result replaces the selection with a fresh one from the current strings and
        // skips dispatch.
        if (pendingResult.isComplete()) {
            val currentState = viewModel.readyState()
            val newState = currentState.withSelection(ListSelection.create(currentState.localizedStrings))
            viewModel.mutableUiState.update { newState }
            return
        }
        // An incomplete result is dispatched with a callback bound to this view model.
        pendingResult.dispatch(pendingResult.withCallback(ActionLambda(viewModel, 3)))
    }
}
