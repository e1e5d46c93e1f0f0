/*
 * Builds the element items for a deck screen and hands them, with a deck result and the data
 * store, to the view model in one update. A deck is created from the deck id when the preview is
 * not ready, or else from the search text. The language and playback flags are read once and
 * shared by every item.
 */
package app.content

import app.deck.DeckPreview

internal class LoadItemsCoroutine(
    private val request: DeckPreview,
    private val searchText: String?,
    private val tags: List<String>,
    private val viewModel: PhraseDocumentViewModel
) {
    suspend operator fun invoke() {
        val deckSaveResult = if (!request.isReady) {
            DeckBuilderParams(
                deckId = request.deckId,
                shuffle = false,
                includeTags = tags
            ).execute()
        } else {
            // When the preview is ready and the search text is null or blank, deckSaveResult is
            // null.
            searchText?.takeIf { !it.isBlank() }?.let { searchText ->
                val creator = DeckCreationFactory.createDeck(query = searchText, tagNames = tags, shuffle = false)

                creator.execute()
            }
        }
        // An element whose id is in this set gets true for that flag in startDownload.
        val itemReferences = (viewModel.translationRepository.value as ElementRepository)
            .getSetForKeys(languageCode = viewModel.getLanguageRepository().getLanguageCode(),
                regionCode = viewModel.getLanguageRepository().getRegionCode())
        val dataStore = DataStoreResolver.resolveDataStore(viewModel.getDataStore())
        val isCJKLanguage = viewModel.getLanguageRepository().isDownloaded()
        val showDLButton = viewModel.getLanguageRepository().isFlagged()
        val randomPhraseDefaultPlayback = (viewModel.getViewModelState() as ViewModelState).isDefaultPlayback()
        val randomPhraseAutoDownload = (viewModel.getNetworkMonitor() as CellularMonitor).status().allowed

        // Only the map's values are used, and each one becomes exactly one item, in the map's
        // iteration order.
        val elementItems = (viewModel.logoRepository.value as ElementRepository2)
            .getElementPairMap(languageCode = viewModel.getLanguageRepository().getLanguageCode(),
                regionCode = viewModel.getLanguageRepository().getRegionCode(),
                tags = tags
            ).values.toList().map { elem ->
            ElementItem.startDownload(
                elem,
                dataStore,
                isCJKLanguage,
                showDLButton,
                randomPhraseDefaultPlayback,
                itemReferences.contains(elem.elementId),
                randomPhraseAutoDownload
            )
        }

        // The items, deck result and data store are applied together, so the document never shows
        // a partial update.
        viewModel.updateDocument(FilterUpdateLambda(elementItems, deckSaveResult, dataStore, 0))
    }
}
