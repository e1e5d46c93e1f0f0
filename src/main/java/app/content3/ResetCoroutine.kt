package app.content3

import kotlinx.coroutines.withContext

suspend fun FeaturedItemRepository.resetCoroutine() {
    // Reset reloads featured items on the default dispatcher, like reload.
    withContext(dispatcherProvider.default) {
        loadFeaturedItems()
    }
}
