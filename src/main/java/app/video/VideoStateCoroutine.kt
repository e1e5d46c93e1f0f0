/*
 * Runs the delayed view-model launch on Dispatchers.IO, suspending through its ten-second wait.
 */
package app.video

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jw.jwlanguage.feature.video.VideoActivity

suspend fun VideoActivity.VideoStateCoroutine() {
    withContext(Dispatchers.IO) { DelayedViewModelLaunch() }
}
