package app.ui

import kotlinx.coroutines.withContext

class LaunchStateTask(
    private val owner: HomeViewModel,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Runs the refresh and the state update on the io dispatcher.
        withContext(owner.dispatchers.io) {
            ApplyStateTask(owner).invoke()
        }
    }
}
