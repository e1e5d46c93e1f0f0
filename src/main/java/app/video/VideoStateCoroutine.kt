package app.video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jw.jwlanguage.feature.video.VideoActivity

suspend fun VideoActivity.VideoStateCoroutine() {
    // Initializes the lazily created provider before switching to the IO dispatcher.
    dispatcherProvider
    // The ten-second wait and the launch both run on the IO dispatcher.
    withContext(Dispatchers.IO) { DelayedViewModelLaunch() }
}
