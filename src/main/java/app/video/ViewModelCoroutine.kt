package app.video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoViewModel.ViewModelCoroutine() {
    // Reads the provider before switching to the default dispatcher.
    dispatcherProvider
    // Suspends until this work on the default dispatcher finishes.
    withContext(Dispatchers.Default) { VideoOpenedSuspend() }
}
