/*
 * Builds the phrase collection entry for one deck and language pair. It loads the deck and then
 * gathers context for the pair from services resolved through Koin: element ids already stored,
 * translated strings, text direction, romanization and connectivity. Each of the deck's
 * non-inverse cards becomes a display item. The total audio size of those cards goes into the
 * collection's download state, which is always created with INSTALLED status.
 */
package app.content3

import org.jw.jwlanguage.data.model.publication.FileStatus
import app.downloads.ContentType
import app.downloads.DownloadStateFactory
import app.downloads2.ElementItem
import app.downloads2.PhraseCollectionItem
import app.insets.FileSizeKt
import android.text.TextUtils
import android.view.View
import app.audio.AudioServiceState
import app.core.ContentLoader
import app.core.StringResolver
import app.core.ViewModelState
import app.deck.Card
import app.downloads2.imageLoadCoroutine
import app.network.CatalogService
import app.network.CellularMonitor
import org.koin.java.KoinJavaComponent
import kotlinx.collections.immutable.toImmutableList
import org.jw.jwlanguage.data.model.ContentKey

class PhraseCollectionLoader(
    private val owner: FlashcardRepository,
    private val itemId: Int,
    private val primaryLanguageCode: String,
    private val targetLanguageCode: String
) {
    suspend fun load(): PhraseCollectionItem? {
        // A missing deck yields no entry.
        val deck = owner.getDeck(itemId) ?: return null

        // Ids of elements already stored for this pair; each phrase is flagged by whether its id
        // is in this set.
        val existing = (KoinJavaComponent.get<ElementRepository>(ElementRepository::class.java)).getSetForKeys(primaryLanguageCode, targetLanguageCode)

        val stringResources = ((owner.stringResources as Lazy<*>).value as StringResolver).getTranslations(primaryLanguageCode)

        // Text direction is worked out once for each language, not once for each phrase.
        val isPrimaryRtl = isRightToLeft(primaryLanguageCode)
        val isTargetRtl = isRightToLeft(targetLanguageCode)
        val showRomanized = (KoinJavaComponent.get<ContentLoader>(ContentLoader::class.java) as ViewModelState).isRomanizationEnabled()
        val connected = (KoinJavaComponent.get<CatalogService>(CatalogService::class.java) as CellularMonitor).currentState.connected

        // Cards without an element, or with a blank element id, are dropped; every item starts
        // with audio STOPPED.
        val phraseList = deck.getNonInverseCards()
            .mapNotNull { (it as Card).element }
            .filter { !it.elementId.isNullOrBlank() }
            .map { element ->
                val hasContent = existing.contains(element.elementId)
                imageLoadCoroutine(
                    null,
                    element,
                    stringResources,
                    showRomanized,
                    isPrimaryRtl,
                    isTargetRtl,
                    connected,
                    hasContent, AudioServiceState.STOPPED
                )
            }
            .toImmutableList()

        val networkCapabilities = (KoinJavaComponent.get<CatalogService>(CatalogService::class.java) as CellularMonitor).currentState
        // This sum covers every non-inverse card that has an element, including those with blank
        // ids that the list above leaves out, and asks for sizes with the true flag.
        val totalAudioSize = deck.getNonInverseCards().mapNotNull { (it as Card).element }.sumOf { it.getDownloadSize(true) }
        val totalAudioSizeMb = FileSizeKt.bytesToMegabytes(totalAudioSize)

        // The state key combines the deck id as text, the PhraseCollection type and both language
        // codes.
        val phraseCollectionState = DownloadStateFactory.create(
            ContentKey(
                itemId.toString(),
                ContentType.PhraseCollection,
                primaryLanguageCode,
                targetLanguageCode,
                null
            ),
            totalAudioSizeMb,
            FileSizeKt.toMegabyteString(totalAudioSizeMb),
            FileStatus.INSTALLED,
            networkCapabilities,
            null
        )

        // Throws if the deck has no label.
        return PhraseCollectionItem(
            deck.deckId,
            deck.label!!,
            phraseList,
            phraseCollectionState
        )
    }

    /** Whether [languageCode]'s text runs right to left. */
    private fun isRightToLeft(languageCode: String): Boolean {
        // A code with no known locale counts as left to right.
        val locale = KoinJavaComponent.get<LanguageRepository>(LanguageRepository::class.java).toLocale(languageCode) ?: return false
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
    }
}
