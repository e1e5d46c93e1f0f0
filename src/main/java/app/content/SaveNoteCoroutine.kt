/*
 * Wraps the single text in a list through CmsFileUtils.asList and passes it, with location and
 * tag, to applyResults.
 */
package app.content

import app.deck.DeckPreview

internal class SaveNoteCoroutine(
    private val viewModel: SearchViewModel,
    private val text: String,
    private val location: DeckPreview,
    private val tag: String,
) {
    suspend operator fun invoke() {
        viewModel.applyResults(CmsFileUtils.asList(text), location, tag)
    }
}
