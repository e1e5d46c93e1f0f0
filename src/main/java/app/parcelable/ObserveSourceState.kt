package app.parcelable

import M.z1
import S.X_2
import app.ui4.f_2

class ObserveSourceState(
    val source: z1,
    val uiState: X_2<Any?>,
) {
    suspend fun run() {
        // Forwards source and uiState to f_2.q with the shared DISMISS_ACTION callback.
        f_2.q(source, uiState, CallbackFactory.DISMISS_ACTION)
    }
}
