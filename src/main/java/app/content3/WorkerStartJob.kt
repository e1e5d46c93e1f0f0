/*
 * Refreshes the repository's languages and suspends until the refresh returns.
 */
package app.content3

class WorkerStartJob(
  private val repository: LanguageRepository,
) {

  suspend fun run() {
    repository.refreshLanguages()
  }
}
