package app.elbenix

import app.network.CatalogService
import app.util2.CommonHelpers

/**
 * Resolves the lazily injected catalog service, then waits on it.
 */
suspend fun ContentSyncContinuation(owner: ContentUpdateTaskBase): Any? {
    val catalogService = (owner.catalogService as Lazy<*>).value as CatalogService
    return CommonHelpers.waitForCondition(catalogService, false, 3)
}
