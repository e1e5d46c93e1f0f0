package app.content3

import kotlinx.coroutines.withContext

suspend fun FeaturedItemRepository.reloadCoroutine() {
    // Featured items load on the default dispatcher, off the caller's thread.
    withContext(dispatcherProvider.default) {
        loadFeaturedItems()
    }
}
