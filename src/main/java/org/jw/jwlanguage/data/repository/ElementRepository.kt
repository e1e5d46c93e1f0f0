/*
 * Declares the data-access contract for elements, which getElementIdsForDocument ties to
 * documents. It covers element rows, per-language ElementLanguage records, ElementPairView
 * pairings across a primary and target language, filtering by ElementType, blacklist and exclusion
 * sets, random and visually similar selection, and access-based queries. Most results are typed as
 * mutable collections.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.publication.Element
import org.jw.jwlanguage.data.model.publication.ElementLanguage
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.data.model.publication.ElementType
import org.jw.jwlanguage.data.model.publication.FileStatus

interface ElementRepository {
    fun getElementIdsForDocument(documentId: String?): MutableSet<String>
    fun getElement(elementId: String?): Element?
    fun getElements(elementIds: MutableSet<String>?): MutableList<Element>
    fun getElementIdsByElementTypes(elementTypes: List<ElementType>?): MutableSet<String>
    /**
     * Keyed by element id string; the document-id overload below returns a list instead.
     */
    fun getElementPairs(elementIds: List<String>?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableMap<String, ElementPairView>
    /**
     * Two getAllElementLanguages overloads: by a set of element ids returning a set, or by one
     * language code returning a map.
     */
    fun getAllElementLanguages(elementIds: MutableSet<String>?): MutableSet<ElementLanguage>
    fun getAllElementLanguages(languageCode: String?): MutableMap<String, ElementLanguage>
    fun getElementLanguages(elementIds: MutableSet<String>?, languageCode: String?): MutableMap<String, ElementLanguage>
    fun getAllPhraseElementIds(): MutableSet<String>
    fun getAllPictureElementIds(): MutableSet<String>
    fun isBlacklistedElement(elementId: String?): Boolean
    fun getValidElementIds(primaryLanguageCode: String?, targetLanguageCode: String?): MutableSet<String>
    fun getExcludedElementIds(primaryLanguageCode: String?, targetLanguageCode: String?): MutableSet<String>
    fun getElementPairsWithDocumentLogo(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<ElementPairView>
    fun getElementPairsForDocumentWithStatus(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus): MutableList<ElementPairView>
    fun getStreamedElements(primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<ElementPairView>
    /**
     * Nullable, so an implementation can return null when no inverse pair is found.
     */
    fun getInverseElementPair(elementPairView: ElementPairView?): ElementPairView?
    fun getElementPairs(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): MutableList<ElementPairView>
    fun getElementPair(elementId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): ElementPairView?
    fun getRandomElements(nbrRandomElements: Int, targetLanguageCode: String?, elementIdsToExclude: MutableSet<String>, pictureBooks: Boolean, wordCount: Int): MutableList<ElementPairView>
    fun getUnaccessedPictureElements(): List<ElementPairView>
    fun getLeastAccessedPictureElements(maxResults: Int): List<ElementPairView>
    fun getVisuallySimilarElements(elementId: String?, nbrResults: Int, targetLanguageCode: String?, picturesOnly: Boolean, excludedElementIds: MutableSet<String>?): MutableList<ElementPairView>
    /**
     * Adds an elementIdPool argument to the previous overload; the nullable exclusion set is also
     * accepted.
     */
    fun getVisuallySimilarElements(elementIdPool: MutableSet<String>?, elementId: String?, nbrResults: Int, targetLanguageCode: String?, picturesOnly: Boolean, excludedElementIds: MutableSet<String>?): MutableList<ElementPairView>
    /**
     * Returns a read-only Set, unlike getExcludedElementIds' MutableSet.
     */
    fun getBlacklistedElements(): Set<String>
}
