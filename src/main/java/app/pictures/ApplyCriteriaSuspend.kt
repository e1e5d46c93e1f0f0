package app.pictures

import app.state.EmptyCriteria
import app.state.LocalStateStore
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a block that clears store state matching criteria, with an empty callback.
 */
internal fun ApplyCriteriaSuspend(
    store: LocalStateStore,
    criteria: EmptyCriteria
): suspend CoroutineScope.() -> Unit = {
    store.clearStateSuspend(criteria) { }
}
