/*
 * Runs the VideoOpenedSuspend block for this view model on Dispatchers.Default and suspends until
 * it completes.
 */
package app.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoViewModel.ViewModelCoroutine() {
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Default, VideoOpenedSuspend(this, null) as suspend CoroutineScope.() -> Unit)
}
