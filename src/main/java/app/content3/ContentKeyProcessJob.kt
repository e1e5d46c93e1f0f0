/*
 * Resolves the content key to a language pair and syncs that pair; if no pair matches, nothing
 * happens.
 */
package app.content3

import org.jw.jwlanguage.data.model.ContentKey

class ContentKeyProcessJob(
  private val repository: ContentManager,
  private val contentKey: ContentKey,
) {

  suspend fun run() {
    repository.toLanguagePair(contentKey)?.let { pair ->
      repository.syncPair(pair)
    }
  }
}
