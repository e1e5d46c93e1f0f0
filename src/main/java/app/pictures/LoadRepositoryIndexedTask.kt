/*
 * Passes index unchanged to loadIndex and suspends until it returns.
 */
package app.pictures

import app.ui2.LearningRepository

suspend fun LoadRepositoryIndexedTask(
    state: LearningRepository,
    index: Int
) {
    state.loadIndex(index)
}
