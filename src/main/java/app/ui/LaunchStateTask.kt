/*
 * Runs ApplyStateTask on the owner's IO dispatcher and suspends the caller until it finishes.
 */
package app.ui

import kotlinx.coroutines.withContext

class LaunchStateTask(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        withContext(owner.dispatchers.io) {
            ApplyStateTask(owner).invoke()
        }
    }
}
