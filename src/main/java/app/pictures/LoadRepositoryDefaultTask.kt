package app.pictures

import app.ui2.LearningRepository

suspend fun LoadRepositoryDefaultTask(state: LearningRepository) {
    // Always loads index 0, so callers cannot choose another index here.
    state.loadIndex(0)
}
