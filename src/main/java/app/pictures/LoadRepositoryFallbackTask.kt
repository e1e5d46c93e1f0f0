/*
 * Suspends while the LearningRepository loads index 0.
 */
package app.pictures

import app.ui2.LearningRepository

suspend fun LoadRepositoryFallbackTask(state: LearningRepository) {
    state.loadIndex(0)
}
