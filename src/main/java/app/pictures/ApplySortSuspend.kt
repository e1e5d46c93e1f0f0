@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Clears the previous store state for nextSort and waits for it.
 */
internal class ApplySortSuspend(private val store: SheetState, private val nextSort: MutableState<Any?>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    store.clearPreviousStateAndAwait(nextSort) { }
}
}
