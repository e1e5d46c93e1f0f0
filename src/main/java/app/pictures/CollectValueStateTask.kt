package app.pictures

import app.downloads.ContentState

suspend fun CollectValueStateTask(
    value: ContentState,
    state: PicturesViewModel
) {
    // Unlike CollectValueTask, the value goes to the download-state handler.
    state.applyItemDownloadState(value)
}
