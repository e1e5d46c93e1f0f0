/*
 * Runs the global, learning and QA settings loaders one after another, each in its own withContext
 * on the owner's IO dispatcher, so each finishes before the next starts.
 */
package app.core

import kotlinx.coroutines.withContext

class TripleStageRunner(private val owner: ViewModelState) {

    suspend operator fun invoke() {
        withContext(owner.dispatchers.io) {
            GlobalSettingsLoader(this@TripleStageRunner.owner, null)(this, null)
        }

        withContext(owner.dispatchers.io) {
            LearningSettingsLoader(this@TripleStageRunner.owner, null)(this, null)
        }

        withContext(owner.dispatchers.io) {
            QaSettingsLoader(this@TripleStageRunner.owner, null)(this, null)
        }
    }
}
