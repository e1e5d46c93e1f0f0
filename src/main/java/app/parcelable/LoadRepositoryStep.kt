package app.parcelable

import androidx.compose.foundation.lazy.LazyListState

class LoadRepositoryStep(
    val repository: LazyListState,
) {
    suspend fun run() {
        // Back to the first item with no offset, at MutatePriority.Default.
        repository.scrollToItem(0, 0)
    }
}
