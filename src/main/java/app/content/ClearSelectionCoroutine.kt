/*
 * Turns select-all off in the search screen's ready state, then runs SetSceneTitleAction with the
 * given text on Dispatchers.Default. The title step runs even when no current state exists.
 */
package app.content

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearSelectionCoroutine(
    private val viewModel: SearchViewModel,
    private val text: String,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentState = viewModel.getCurrentState()

        // With no current state, uiState is left unchanged.
        if (currentState != null) {
            // Retry until the state flow accepts the new state, built from the value read each time
            do {
                val mutableStateFlow = viewModel.uiState
                val expected = mutableStateFlow.value
                // If the flow no longer holds a ReadyUiState, the state read at the start is used
                // as the base instead, so a concurrent change is never lost silently.
                val newState = (expected as? ReadyUiState ?: currentState).withSelectAll(false)
            } while (!mutableStateFlow.compareAndSet(expected, newState))
        }

        viewModel.viewModelScope

        withContext(Dispatchers.Default, SetSceneTitleAction(viewModel, text, null) as suspend CoroutineScope.() -> Unit)
    }
}
