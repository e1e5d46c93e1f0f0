/*
 * Runs refreshPicturesScreen on the IO dispatcher and suspends until it finishes.
 */
package app.pictures

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaunchViewModelDataTask(state: PicturesViewModel) {
    state.scope
    withContext(Dispatchers.IO) {
        state.refreshPicturesScreen()
    }
}
