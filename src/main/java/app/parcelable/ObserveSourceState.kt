/*
 * A suspend lambda over a CoroutineScope: invoke ignores the scope and passes the sheet, the UI
 * state and CallbackFactory.UnitCallbackZero to clearPendingState.
 */
package app.parcelable

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.support.work.clearPendingState

class ObserveSourceState(
    val source: SheetState,
    val uiState: MutableState<Any?>,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        clearPendingState(source, uiState, CallbackFactory.UnitCallbackZero)
    }
}
