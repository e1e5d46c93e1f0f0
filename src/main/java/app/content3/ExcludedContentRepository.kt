/*
 * Builds and caches the document, scene and element ids to hide for a language pair. refresh
 * merges the user's hidden documents and scenes with those the repositories exclude for the pair.
 * It then expands each excluded document and scene into its element ids and publishes the result
 * to a state flow. The getters only read the last published value and never recompute. Any
 * exception during a refresh publishes a default ExcludedContent instead.
 */
package app.content3

import timber.log.Timber
import org.koin.java.KoinJavaComponent
import app.data.ExclusionPreferences
import app.content2.ExcludedContent
import kotlin.math.round
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.downloads.LanguagePair
import app.data.lesson.ContentLanguageDao
import org.jw.jwlanguage.data.repository.DocumentRepository
import org.jw.jwlanguage.data.repository.ElementRepository
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.data.repository.SceneRepository

class ExcludedContentRepository : ContentCache {
    /**
     * Repositories come from RepositoryFactory on first use, not when this object is built.
     */
    private val documentRepository: DocumentRepository by lazy { RepositoryFactory.documentRepository }

    private val sceneRepository: SceneRepository by lazy { RepositoryFactory.sceneRepository }

    private val elementRepository: ElementRepository by lazy { RepositoryFactory.elementRepository }

    private val exclusionPreferences = ExclusionPreferences()

    private val excludedState by lazy { MutableStateFlow(ExcludedContent()) }

    override fun getExcludedDocuments(): Set<String> = excludedState.value.documentIds as Set<String>

    override fun getExcludedScenes(): Set<String> = excludedState.value.sceneIds as Set<String>

    /** The excluded elements: those of excluded documents and scenes and those outside the language pair. */
    fun getExcludedElements(): Set<String> = excludedState.value.elementIds as Set<String>

    override suspend fun refresh(languagePair: LanguagePair) {
        // Pair filtering needs both codes non-blank; with a blank target, only the user-hidden
        // documents and scenes and their elements are excluded.
        val isFiltered = !languagePair.primaryLanguageCode.isNullOrBlank() && !languagePair.targetLanguageCode.isNullOrBlank()
        val startTime = System.nanoTime()

        val excludedContent = try {
            val excludedDocumentSet = exclusionPreferences.getHiddenDocumentIds().toMutableSet()
            if (isFiltered) {
                excludedDocumentSet.addAll(
                    documentRepository.getExcludedDocumentIds(languagePair.primaryLanguageCode, languagePair.targetLanguageCode)
                )
            }

            val excludedSceneSet = exclusionPreferences.getHiddenSceneIds().toMutableSet()
            if (isFiltered) {
                excludedSceneSet.addAll(
                    ContentLanguageDao.getExcludedSceneIds(languagePair.primaryLanguageCode, languagePair.targetLanguageCode)
                )
            }

            // Linked set keeps insertion order and holds each element once, even if several
            // excluded documents or scenes contain it.
            val excludedElementSet = linkedSetOf<String>()
            if (isFiltered) {
                excludedElementSet.addAll(elementRepository.getExcludedElementIds(languagePair.primaryLanguageCode, languagePair.targetLanguageCode))
            }

            excludedDocumentSet.forEach { documentId ->
                excludedElementSet.addAll(elementRepository.getElementIdsForDocument(documentId))
            }

            // This lookup receives the pair's codes even when filtering is off; element pairs
            // without an element id are skipped.
            excludedSceneSet.forEach { sceneGuid ->
                val sceneElements = sceneRepository.getSceneElementPairs(
                    sceneGuid,
                    languagePair.primaryLanguageCode,
                    languagePair.targetLanguageCode,
                )
                excludedElementSet.addAll(sceneElements.mapNotNull { it.elementPairView.elementId })
            }

            ExcludedContent(
                excludedDocumentSet.toSet(),
                excludedSceneSet.toSet(),
                excludedElementSet.toSet(),
            )
        } catch (err: Exception) {
            Timber.e(err)
            // On failure the earlier exclusions are not kept; they are replaced by a default
            // ExcludedContent.
            ExcludedContent()
        }

        // Nanoseconds divided by 1E06 give milliseconds, e.g. 2,400,000 ns becomes 2.4, which
        // rounds to 2.
        val elapsedMs = round((System.nanoTime() - startTime) / 1E06)
        // A constant update replaces the value; StateFlow notifies collectors only when it differs
        // from the previous one.
        excludedState.update { excludedContent }

        val documentIds = excludedContent.documentIds
        val sceneIds = excludedContent.sceneIds
        Timber.d(
            "Took ${elapsedMs.toInt()}ms to refresh excluded content: ${documentIds.size} documents, " +
                "${sceneIds.size} scenes, ${excludedContent.elementIds.size} elements"
        )
        if (documentIds.any()) {
            Timber.d("Excluded documents:\n\t" + documentIds.joinToString("\n\t"))
        }
        if (sceneIds.any()) {
            Timber.d("Excluded scenes:\n\t" + sceneIds.joinToString("\n\t"))
        }
    }
}
