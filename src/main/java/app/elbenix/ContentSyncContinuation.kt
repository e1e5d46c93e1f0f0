/*
 * Unwraps the owner's lazily injected catalog service and returns what isCmsReachable reports
 * through it.
 */
package app.elbenix

import app.network.CatalogService
import org.jw.jwlanguage.global.content.isCmsReachable

suspend fun ContentSyncContinuation(owner: ContentUpdateTaskBase): Any? {
    val catalogService = (owner.catalogService as Lazy<*>).value as CatalogService
    return isCmsReachable(catalogService)
}
