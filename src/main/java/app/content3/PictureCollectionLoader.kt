/*
 * Builds the picture collection entry for one deck and language pair, using services held by the
 * repository. After loading the deck, it reads the pair's state once: stored element ids, strings,
 * language settings, subtitles and connectivity. It applies that state to every element of the
 * deck's non-inverse cards. The audio sizes of the resulting items are summed into a download
 * state that is always created with INSTALLED status.
 */
package app.content3

import org.jw.jwlanguage.data.model.publication.FileStatus
import app.downloads.ContentType
import app.downloads.DownloadStateFactory
import app.downloads2.ElementItem
import app.downloads2.PictureCollectionItem
import app.insets.bytesToMegabytes
import app.insets.toMegabyteString
import app.support.work.resolveDataStore
import kotlinx.collections.immutable.toImmutableList
import org.jw.jwlanguage.data.model.ContentKey

class PictureCollectionLoader(
    private val owner: FlashcardRepository,
    private val itemId: Int,
    private val primaryLanguageCode: String,
    private val targetLanguageCode: String
) {
    suspend fun load(): PictureCollectionItem? {
        // No deck means no entry.
        val deck = owner.getDeck(itemId) ?: return null

        // Element ids stored locally for this pair; membership in this set sets each item's
        // local-content flag.
        val deckSetForKeys = owner.flashcardDao.getSetForKeys(primaryLanguageCode, targetLanguageCode)

        val languageStrings = owner.stringResources.value.resolveDataStore()
        val isPrimaryDownloaded = owner.languageSettings.isDownloaded()
        val isTargetDownloaded = owner.languageSettings.isFlagged()
        val hasSubtitlesEnabled = owner.viewModelState.value.isSubtitlesEnabled()
        // Auto-download follows whether the current network is connected.
        val autoDownloadEnabled = owner.catalogService.value.currentNetworkCapabilities().isConnected

        val elements = deck.getNonInverseCards()
            .mapNotNull { it.element }
            .filter { it.elementId.isNullOrBlank().not() }

        val elementList = elements
            .map { element ->
                val hasLocalContent = deckSetForKeys.contains(element.elementId)
                ElementItem.startDownload(
                    element,
                    languageStrings = languageStrings,
                    isPrimaryDownloaded = isPrimaryDownloaded,
                    isTargetDownloaded = isTargetDownloaded,
                    hasSubtitlesEnabled = hasSubtitlesEnabled,
                    hasLocalContent = hasLocalContent,
                    autoDownloadEnabled = autoDownloadEnabled
                )
            }
            .toImmutableList()

        val networkCapabilities = owner.catalogService.value.currentNetworkCapabilities()
        // The sum runs over the built items, so skipped elements add nothing; the byte total is
        // then converted to megabytes and to a display string.
        val totalAudioSize = elementList.sumOf { it.audioFileSize }
        val totalAudioSizeMb = totalAudioSize.bytesToMegabytes()

        val collectionState = DownloadStateFactory.create(
            ContentKey(
                itemId.toString(),
                ContentType.PictureCollection,
                primaryLanguageCode,
                targetLanguageCode,
                null
            ),
            totalAudioSizeMb,
            totalAudioSizeMb.toMegabyteString(),
            FileStatus.INSTALLED,
            networkCapabilities,
            null
        )

        // Throws if the deck has no label.
        return PictureCollectionItem(
            id = deck.deckId,
            label = deck.label!!,
            elements = elementList,
            downloadState = collectionState
        )
    }
}
