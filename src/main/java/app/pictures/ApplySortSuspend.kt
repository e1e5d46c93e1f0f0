package app.pictures

import app.state.EmptyCriteria
import app.state.LocalStateStore
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a block that clears the previous store state for nextSort and waits for it.
 */
internal fun ApplySortSuspend(
    store: LocalStateStore,
    nextSort: EmptyCriteria
): suspend CoroutineScope.() -> Unit = {
    store.clearPreviousStateAndAwait(nextSort) { }
}
