/*
 * Passes the whole notes list, the location and the tag to the view model's applyResults in one
 * call.
 */
package app.content

import app.deck.DeckPreview

internal class SaveNotesCoroutine(
    private val viewModel: SearchViewModel,
    private val notes: ArrayList<String>,
    private val location: DeckPreview,
    private val tag: String,
) {
    suspend operator fun invoke() {
        viewModel.applyResults(notes, location, tag)
    }
}
