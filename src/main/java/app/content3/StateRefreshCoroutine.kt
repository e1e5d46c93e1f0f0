package app.content3

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun CmsFileRepositoryImpl.stateRefreshCoroutine() {
    isEmptyState.update {
        // Loading runs off the caller's dispatcher; only whether the loaded file list is empty is
        // kept.
        withContext(dispatcherProvider.default) {
            loadFiles()
        }.isEmpty()
    }
}
