@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState

class StartLearningStateTask(private val source: SheetState, private val state: MutableState<PictureCollectionAction>, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    // The value must be set before the sheet hides, so the hide carries the action.
    state.value = PictureCollectionAction.StartLearningActivity
    source.hide()
}
}
