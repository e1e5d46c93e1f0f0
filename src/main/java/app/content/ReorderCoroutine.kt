package app.content

internal class ReorderCoroutine(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        // Throws if there is no current state. The new order follows the current element items.
        val elementIds = viewModel.getCurrentState()!!.phraseCollectionItem.elementItems.map { it.elementId }
        viewModel.contentRepo.reorderCards(position = viewModel.reorderIndex,
            newOrder = elementIds)
    }
}
