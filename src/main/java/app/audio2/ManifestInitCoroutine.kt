package app.audio2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until BootstrapContinuation finishes on the Dispatchers.Default context.
 */
suspend fun ManifestInitCoroutine(database: ElementMetricDao)  {
    // Forces the lazily created value to initialize before switching context
    database.dispatchLazy.value
    withContext(Dispatchers.Default, BootstrapContinuation(database, null))
    return
}
