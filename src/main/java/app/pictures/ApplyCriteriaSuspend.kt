@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Clears store state matching criteria, with an empty callback.
 */
internal class ApplyCriteriaSuspend(private val store: SheetState, private val criteria: MutableState<Any?>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    store.clearStateSuspend(criteria) { }
}
}
