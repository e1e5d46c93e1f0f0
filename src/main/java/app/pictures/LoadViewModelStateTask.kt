/*
 * Suspends while the PicturesViewModel updates its downloaded tab.
 */
package app.pictures

suspend fun LoadViewModelStateTask(state: PicturesViewModel) {
    state.updateDownloadedTab()
}
