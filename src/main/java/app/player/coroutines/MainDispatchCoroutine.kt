package app.player.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserCollectionsViewModel.MainDispatchCoroutine() {
    // Reads the provider before switching to the default dispatcher.
    dispatcherProvider
    // Suspends until the loader finishes on the default dispatcher.
    withContext(Dispatchers.Default) { UserCollectionsLoader() }
}
