package app.pictures

import app.downloads.ContentState

suspend fun CollectValueTask(
    value: ContentState,
    state: PicturesViewModel
) {
    // Each collected ContentState is applied as the item refresh state.
    state.applyItemRefreshState(value)
}
