/*
 * Calls getPrimaryScope on the repository, then runs LanguageBootstrapJob on the Default
 * dispatcher and suspends until it finishes.
 */
package app.content3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BootstrapLaunchJob(
  private val repository: LanguageRepository,
) {

  suspend fun run() {
    repository.getPrimaryScope()
    withContext(Dispatchers.Default) {
      LanguageBootstrapJob(repository).run()
    }
  }
}
