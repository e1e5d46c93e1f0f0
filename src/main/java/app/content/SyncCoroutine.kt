/*
 * Runs ClearStateJob for the view model on Dispatchers.Default, giving it the new scope, and
 * suspends until it returns.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncCoroutine(private val repository: WordsPhrasesViewModel) {
    suspend operator fun invoke() {
        repository.cmsDataSource
        withContext(Dispatchers.Default) { ClearStateJob(repository).invoke(this) }
    }
}
