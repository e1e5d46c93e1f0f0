/*
 * A function object that can be invoked with a CoroutineScope. Each call hands clearStateSuspend
 * the SheetState, the PictureCollectionAction holder, and a DispatchFunction built from the screen
 * callbacks, the constant 27 and path.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState
import app.support.work.clearStateSuspend
import app.ui.DispatchFunction

class LoadLearningDataTask(private val state: PictureCollectionScreenCallbacks, private val path: String, private val source: SheetState, private val target: MutableState<PictureCollectionAction>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    clearStateSuspend(
        source,
        target,
        DispatchFunction(state, 27, path)
    )
}
}
