package app.content

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The back handler of BottomSheetKt.SheetHost (the R8-merged ActionLambda, case 11): runs [onBack],
 * marks the back press as handled (SheetHost's BackHandler is enabled only while [handled] is false),
 * then passes the back press on to the next handler of [dispatcher] on [scope].
 *
 * The job that ActionLambda launched for the last step (app.launch.LauncherJob) was not kept; it took
 * only the dispatcher. Here it waits one frame first, so that the recomposition that disables
 * SheetHost's BackHandler has run and the back press reaches the next handler, not this one again.
 * A null dispatcher (no LocalOnBackPressedDispatcherOwner) passes nothing on.
 */
class SheetBackPressAction(
    private val onBack: () -> Unit,
    private val scope: CoroutineScope,
    private val handled: MutableState<Boolean>,
    private val dispatcher: OnBackPressedDispatcher?,
) : () -> Unit {
    override fun invoke() {
        onBack()
        handled.value = true
        scope.launch {
            withFrameNanos { }
            dispatcher?.onBackPressed()
        }
    }
}
