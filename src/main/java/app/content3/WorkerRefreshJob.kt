/*
 * Suspends until the language repository refreshes its languages; nothing else.
 */
package app.content3

class WorkerRefreshJob(
  private val repository: LanguageRepository,
) {

  suspend fun run() {
    repository.refreshLanguages()
  }
}
