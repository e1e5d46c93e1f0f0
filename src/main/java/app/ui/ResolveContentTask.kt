/*
 * Runs ResolveContentKeyTask on the owner's IO dispatcher with the withContext scope. The key's
 * observation runs in that scope, and the caller waits until it ends.
 */
package app.ui

import app.content2.VideoCardItem
import app.content2.VideoResolutionItem
import kotlinx.coroutines.withContext

class ResolveContentTask(
    private val owner: HomeViewModel,
    private val catalog: VideoCardItem,
    private val resolution: VideoResolutionItem
) {
    suspend operator fun invoke(): Unit {
        return withContext(owner.dispatchers.io) {
            ResolveContentKeyTask(owner, catalog, resolution).invoke(this)
        }
    }
}
