package app.challenge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the review-due check of the session view model on the IO dispatcher.
 */
class ChallengeSessionWatcher(val viewModel: ChallengeSessionViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Resolves the repository before switching dispatchers.
        (viewModel.lazyHolder as Lazy<*>).value
        // The review-due check (ReviewDueChecker) runs on IO, and the caller resumes on its own dispatcher afterwards.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, ReviewDueChecker(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }
}
