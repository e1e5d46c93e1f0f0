/*
 * A function object that can be invoked with a CoroutineScope; each call asks the
 * LearningRepository to load index 0.
 */
package app.pictures

import app.ui2.LearningRepository

class LoadRepositoryDefaultTask(private val state: LearningRepository, continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    state.loadIndex(0)
}
}
