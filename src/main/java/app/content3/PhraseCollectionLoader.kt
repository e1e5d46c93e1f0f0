package app.content3

import org.jw.jwlanguage.data.model.publication.FileStatus
import app.downloads.ContentType
import app.downloads.DownloadStateFactory
import app.downloads2.ElementItem
import app.downloads2.PhraseCollectionItem
import app.insets.bytesToMegabytes
import app.insets.toMegabyteString
import app.support.work.resolveDataStore
import kotlinx.collections.immutable.toImmutableList
import org.jw.jwlanguage.data.model.ContentKey

class PhraseCollectionLoader(
    private val owner: FlashcardRepository,
    private val itemId: Int,
    private val primaryLanguageCode: String,
    private val targetLanguageCode: String
) {
    suspend fun load(): PhraseCollectionItem? {
        val deck = owner.getDeck(itemId) ?: return null

        val existing = owner.flashcardDao.getSetForKeys(primaryLanguageCode, targetLanguageCode)

        val stringResources = owner.stringResources.value.resolveDataStore()

        val isPrimaryDownloaded = owner.languageSettings.isDownloaded()
        val isTargetDownloaded = owner.languageSettings.isFlagged()
        val hasSubtitlesEnabled = owner.viewModelState.value.isSubtitlesEnabled()
        val autoDownloadEnabled = owner.catalogService.value.currentNetworkCapabilities().isConnected

        val phraseList = deck.getNonInverseCards()
            .mapNotNull { it.element }
            .filter { !it.elementId.isNullOrBlank() }
            .map { element ->
                val hasContent = existing.contains(element.elementId)
                ElementItem.startDownload(
                    element,
                    languageStrings = stringResources,
                    isPrimaryDownloaded = isPrimaryDownloaded,
                    isTargetDownloaded = isTargetDownloaded,
                    hasSubtitlesEnabled = hasSubtitlesEnabled,
                    hasLocalContent = hasContent,
                    autoDownloadEnabled = autoDownloadEnabled
                )
            }
            .toImmutableList()

        val networkCapabilities = owner.catalogService.value.currentNetworkCapabilities()
        val totalAudioSize = phraseList.sumOf { it.audioFileSize }
        val totalAudioSizeMb = totalAudioSize.bytesToMegabytes()

        val phraseCollectionState = DownloadStateFactory.create(
            ContentKey(
                itemId.toString(),
                ContentType.PhraseCollection,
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

        return PhraseCollectionItem(
            id = deck.deckId,
            label = deck.label!!,
            phrases = phraseList,
            downloadState = phraseCollectionState
        )
    }
}
