/*
 * Returns a suspend block that hands the sheet state and criteria to clearStateSuspend, with a
 * no-op callback.
 */
package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal fun ApplyCriteriaSuspend(
    store: SheetState,
    criteria: MutableState<*>
): suspend CoroutineScope.() -> Unit = {
    app.support.work.clearStateSuspend(store, criteria) { }
}
