/*
 * Builds the elements screen state: runs an element query chosen by deck type, reads bookmarks,
 * settings and network status from the owner, turns each element for the keys into an ElementItem,
 * and sends items and query result in one state update.
 */
package app.pictures

import app.catalog.ElementQuery
import app.deck.DeckPreview
import app.downloads2.ElementItem
import app.screens.ElementsStateUpdate

class ItemLoadJob(private val source: DeckPreview, private val query: String?, private val keys: List<String>, private val owner: ElementsViewModel) {
    suspend fun run() {
        // Regular decks are looked up by their collection id, search decks by the entered query.
        val result = if (!source.isSearch) {
            ElementQuery(source.collectionId, withAudio = true, keys = keys).execute()
        } else if (query.isNullOrBlank()) {
            null
        } else {
            ElementQuery.forText(query, keys, true).execute()
        }
        val bookmarkedIds = owner.bookmarkRepository.getBookmarkedIds(owner.settings.primaryLanguageCode, owner.settings.targetLanguageCode)
        val language = owner.language.toLanguageInfo()
        val showTranslation = owner.settings.showTranslation
        val autoPlayAudio = owner.settings.autoPlayAudio
        val showTransliteration = owner.preferences.showTransliteration
        val isCellular = owner.networkMonitor.currentStatus.isCellular
        // Only the map's values are used, so items follow the map's iteration order.
        val elements = owner.elementRepository.getElements(owner.settings.primaryLanguageCode, owner.settings.targetLanguageCode, keys).values.toList()
        val items = elements.map { element ->
            ElementItem.fromElement(element, language, showTranslation, autoPlayAudio, showTransliteration, bookmarkedIds.contains(element.id), isCellular)
        }
        owner.updateState(ElementsStateUpdate(items, result, language, 1))
    }
}
