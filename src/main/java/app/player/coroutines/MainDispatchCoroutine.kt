package app.player.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserCollectionsViewModel.MainDispatchCoroutine() {
    // Reads the provider before switching to the default dispatcher.
    downloads
    // Suspends until the loader finishes on the default dispatcher.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Default, UserCollectionsLoader(this, null) as suspend CoroutineScope.() -> Unit)
}
