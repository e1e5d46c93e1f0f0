/*
 * Runs a ContentSyncCoroutine for the same source on RefreshAction's io dispatcher and returns its
 * result, which is null when that sync fails.
 */
package app.content3

import app.content2.ImportSource
import app.content3.ContentRepository4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class StartSyncCoroutine (
  val source: ImportSource
) {

  suspend operator fun invoke(scope: CoroutineScope): ContentRepository4? {
    return withContext(RefreshAction.dispatcherProvider.io) {
      ContentSyncCoroutine(source)(this)
    }
  }
}
