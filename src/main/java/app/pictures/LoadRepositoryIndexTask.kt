/*
 * Suspends while the LearningRepository loads the caller's index.
 */
package app.pictures

import app.ui2.LearningRepository

suspend fun LoadRepositoryIndexTask(
    state: LearningRepository,
    index: Int
) {
    state.loadIndex(index)
}
