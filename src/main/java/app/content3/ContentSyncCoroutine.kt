/*
 * Builds a WordImporter over the source and runs readContent on the importer's io dispatcher,
 * returning the ContentRepository4 it yields, or null after logging any exception.
 */
package app.content3

import app.content2.ImportSource
import app.content3.ContentRepository4
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ContentSyncCoroutine(
  val source: ImportSource
) {

  suspend operator fun invoke(scope: CoroutineScope): ContentRepository4? {
    return try {
      val importer = WordImporter(source)
      withContext(importer.dispatcherProvider.io) {
        importer.readContent()
      }
    } catch (e: Exception) {
      Timber.e(e)
      null
    }
  }
}
