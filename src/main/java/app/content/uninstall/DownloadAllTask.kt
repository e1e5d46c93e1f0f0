/*
 * Runs the view model's full download in the calling coroutine.
 */
package app.content.uninstall

class DownloadAllTask(private val viewModel: DownloadViewModel) {
    suspend fun run() {
        viewModel.downloadAllContent()
    }
}
