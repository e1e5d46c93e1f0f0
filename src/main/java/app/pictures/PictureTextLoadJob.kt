/*
 * Clears the playing flag on a loaded screen state first, then runs PictureTextWorker for the text
 * on the view model's IO dispatcher.
 */
package app.pictures

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class PictureTextLoadJob(private val viewModel: PictureViewModel, private val text: String) {
    suspend fun run() {
        val state = viewModel.loadedState
        if (state != null) {
            val updated = state.withPlaying(false)
            viewModel.screenState.update { updated }
        }
        withContext(viewModel.dispatchers.io) {
            PictureTextWorker(viewModel, text).run()
        }
    }
}
