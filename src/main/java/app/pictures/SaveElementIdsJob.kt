/*
 * Saves the loaded content's element ids, in item order, under the deck id; requires a loaded
 * state.
 */
package app.pictures

class SaveElementIdsJob(private val viewModel: PictureViewModel) {
    suspend fun run() {
        val state = viewModel.loadedState!!
        val elementIds = state.content.items.map { it.elementId }
        viewModel.progressRepository.saveElementIds(viewModel.deckId, elementIds)
    }
}
