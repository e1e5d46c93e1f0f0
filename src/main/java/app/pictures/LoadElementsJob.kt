/*
 * Hands the keys, deck and query straight to the owner's loadElements.
 */
package app.pictures

import app.deck.DeckPreview

class LoadElementsJob(private val owner: ElementsViewModel, private val keys: ArrayList<String>, private val source: DeckPreview, private val query: String?) {
    suspend fun run() {
        owner.loadElements(keys, source, query)
    }
}
