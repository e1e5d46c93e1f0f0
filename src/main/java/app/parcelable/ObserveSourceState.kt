package app.parcelable

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.ui4.f_2

class ObserveSourceState(
    val source: SheetState,
    val uiState: MutableState<Any?>,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        // Forwards source and uiState to f_2.q with the shared DISMISS_ACTION callback.
        f_2.q(source, uiState, CallbackFactory.DISMISS_ACTION)
    }
}
