/*
 * Waits ten seconds, then launches the view model's coroutine in viewModelScope, so it is not a
 * child of this caller and this function returns without waiting for it.
 */
package app.video

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jw.jwlanguage.feature.video.VideoActivity
import kotlin.time.Duration.Companion.seconds

suspend fun VideoActivity.DelayedViewModelLaunch() {
    delay(10.seconds)
    val model = viewModel
    model.viewModelScope.launch { model.ViewModelCoroutine() }
}
