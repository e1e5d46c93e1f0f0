/*
 * Sends the current items' element ids, in their displayed order, to the flashcard repository to
 * reorder this deck.
 */
package app.content

internal class ReorderCoroutine(private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        // This throws if there is no current state.
        val elementIds = (viewModel.getCurrentState()!!.phraseCollectionItem.elementItems as List<app.downloads2.ElementItem>).map { it.elementId }
        (viewModel.contentRepo as app.content3.FlashcardRepository).reorderCards(viewModel.deckId,
            ArrayList(elementIds))
    }
}
