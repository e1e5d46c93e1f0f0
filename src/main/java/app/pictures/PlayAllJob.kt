/*
 * Starts playback of all of a loaded picture's content on the target, with callbacks that route
 * playback events back to the view model; only the item-change callback also carries the state.
 */
package app.pictures

import app.callbacks.StateCallback
import app.catalog.ElementPlayback
import app.items.PlaybackTarget

class PlayAllJob(private val state: LoadedPictureState, private val target: PlaybackTarget, private val viewModel: PictureViewModel) {
    suspend fun run() {
        val content = state.content
        val onStarted = ViewModelAction(viewModel, 3)
        val onStopped = ViewModelAction(viewModel, 4)
        val onItemChanged = StateCallback(viewModel, 15, state)
        val onPaused = ViewModelAction(viewModel, 5)
        val onFailed = ViewModelAction(viewModel, 6)
        ElementPlayback.playAll(content.id, target, onStarted, onStopped, onItemChanged, onFailed, onPaused)
    }
}
