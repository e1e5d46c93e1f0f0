package app.parcelable

import M.z1
import S.X_2
import app.ui4.f_2

class ObserveSourceStateAlt(
    val source: z1,
    val uiState: X_2<Any?>,
) {
    suspend fun run() {
        // Makes the same call as ObserveSourceState, using the shared DISMISS_ACTION callback.
        f_2.q(source, uiState, CallbackFactory.DISMISS_ACTION)
    }
}
