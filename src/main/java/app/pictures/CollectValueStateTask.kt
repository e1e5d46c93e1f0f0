/*
 * Collects ContentState values, passing each one it receives to the view model's
 * applyItemDownloadState.
 */
package app.pictures

import app.downloads.ContentState

class CollectValueStateTask(private val state: PicturesViewModel, continuation: kotlin.coroutines.Continuation<*>?) : suspend (ContentState) -> Unit {
    override suspend fun invoke(value: ContentState) {
    state.applyItemDownloadState(value)
}
}
