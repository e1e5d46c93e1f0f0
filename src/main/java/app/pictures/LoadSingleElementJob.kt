/*
 * Wraps one key in a single-item list so it goes through the same loadElements path.
 */
package app.pictures

import app.deck.DeckPreview

class LoadSingleElementJob(private val owner: ElementsViewModel, private val key: String, private val source: DeckPreview, private val query: String?) {
    suspend fun run() {
        val keys = listOf(key)
        owner.loadElements(keys, source, query)
    }
}
