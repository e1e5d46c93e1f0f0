package app.pictures

import androidx.compose.runtime.MutableState
import androidx.compose.material3.SheetState as StateEmitter
import app.support.work.clearStateSuspend
import app.ui.DispatchFunction

suspend fun LoadLearningDataTask(
    state: PictureCollectionScreenCallbacks,
    path: String,
    source: StateEmitter,
    target: MutableState<PictureCollectionAction>
) {
    // The state, the number 27 and the path go unchanged to DispatchFunction for
    // clearStateSuspend.
    clearStateSuspend(
        source,
        target,
        DispatchFunction(state, 27, path)
    )
}
