/*
 * Looks up the language pair for the content key and syncs it again; a key with no pair is
 * skipped.
 */
package app.content3

import org.jw.jwlanguage.data.model.ContentKey

class ContentKeyRetryJob(
  private val repository: ContentManager,
  private val contentKey: ContentKey,
) {

  suspend fun run() {
    repository.toLanguagePair(contentKey)?.let { pair ->
      repository.syncPair(pair)
    }
  }
}
