/*
 * Runs the document-status initialization action on the repository scope's default context and
 * waits for it to finish.
 */
package app.content3

import kotlinx.coroutines.withContext

internal class ReloadLessonsCoroutine(
    private val repository: ContentRepository2,
) {
    suspend fun run() {
        withContext(repository.scope.default) {
            InitDocumentStatusesAction(repository).run()
        }
    }
}
