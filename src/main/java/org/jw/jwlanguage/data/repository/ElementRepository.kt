package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.publication.Element
import org.jw.jwlanguage.data.model.publication.ElementLanguage
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.ElementType
import org.jw.jwlanguage.data.model.publication.FileStatus

/**
 * Reads elements and their per-language records, pairs and blacklist for a primary and a target
 * language.
 */
interface ElementRepository {
    fun getElementIdsForDocument(documentId: String): Set<String>
    fun getElement(elementId: String): Element?
    fun getElements(elementIds: Set<String>): List<Element?>
    fun getElementIdsByElementTypes(elementTypes: List<ElementType?>): Set<String?>?
    fun getElementPairs(elementIds: List<String?>?, primaryLanguageCode: String?, targetLanguageCode: String?): Map<String?, ElementPairView?>?
    fun getAllElementLanguages(elementIds: Set<String?>?): Set<ElementLanguage?>?
    fun getAllElementLanguages(languageCode: String?): MutableMap<String?, ElementLanguage?>?
    fun getElementLanguages(elementIds: Set<String?>?, languageCode: String): MutableMap<String, ElementLanguage>
    fun getAllPhraseElementIds(): Set<String>
    fun getAllPictureElementIds(): Set<String>
    fun isBlacklistedElement(elementId: String): Boolean
    fun getValidElementIds(primaryLanguageCode: String, targetLanguageCode: String): Set<String>
    /**
     * Unlike getValidElementIds, this accepts null language codes and may return null.
     */
    fun getExcludedElementIds(primaryLanguageCode: String?, targetLanguageCode: String?): Set<String?>?
    fun getElementPairsWithDocumentLogo(docId: String, primaryLanguageCode: String, targetLanguageCode: String): List<ElementPairView>
    /**
     * The result may be null as well as empty, so callers must handle both.
     */
    fun getElementPairsForDocumentWithStatus(docId: String, primaryLanguageCode: String, targetLanguageCode: String, status: FileStatus): MutableList<ElementPairView>?
    fun getStreamedElements(primaryLanguageCode: String, targetLanguageCode: String?): MutableList<ElementPairView?>
    fun getInverseElementPair(elementPairView: ElementPairView): ElementPairView?
    fun getElementPairs(docId: String, primaryLanguageCode: String, targetLanguageCode: String): List<ElementPairView>
    /**
     * Nullable result. The docId overload of getElementPairs returns a non-null list instead.
     */
    fun getElementPair(elementId: String, primaryLanguageCode: String, targetLanguageCode: String): ElementPairView?
    fun getRandomElements(nbrRandomElements: Int, targetLanguageCode: String, elementIdsToExclude: Set<String?>?, pictureBooks: Boolean, wordCount: Int): MutableList<ElementPairView?>?
    fun getUnaccessedPictureElements(): MutableList<ElementPairView?>?
    fun getLeastAccessedPictureElements(limit: Int): MutableList<ElementPairView?>?
    fun getVisuallySimilarElements(elementId: String, nbrResults: Int, targetLanguageCode: String, picturesOnly: Boolean, excludedElementIds: Set<String?>?): MutableList<ElementPairView?>?
    fun getVisuallySimilarElements(elementIdPool: Set<String?>?, elementId: String, nbrResults: Int, targetLanguageCode: String, picturesOnly: Boolean, excludedElementIds: Set<String?>?): MutableList<ElementPairView?>?
    fun getBlacklistedElements(): MutableSet<String?>?
}
