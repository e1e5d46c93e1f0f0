/*
 * Returns a suspend block that hands the sheet state and next sort to clearPreviousStateAndAwait,
 * with a no-op callback.
 */
package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal fun ApplySortSuspend(
    store: SheetState,
    nextSort: MutableState<*>
): suspend CoroutineScope.() -> Unit = {
    app.support.work.clearPreviousStateAndAwait(store, nextSort) { }
}
