/*
 * Declares the data-access contract for documents. It covers single documents and their
 * per-language DocumentLanguage records, pairings of a document across a primary and a target
 * language as DocumentPairView, grouping by category, file sizes, blacklist and exclusion checks,
 * and reading and writing FileStatus. Language-scoped methods take primaryLanguageCode and
 * targetLanguageCode together, so callers pass both codes of the current pair. Most parameters are
 * nullable, so each implementation decides what a null id or code yields; no state or call order
 * is declared here.
 */
package org.jw.jwlanguage.data.repository

import org.jw.jwlanguage.data.model.publication.CategoryPairView
import org.jw.jwlanguage.data.model.publication.Document
import org.jw.jwlanguage.data.model.publication.DocumentLanguage
import org.jw.jwlanguage.data.model.publication.DocumentPairView
import org.jw.jwlanguage.data.model.publication.FileStatus

interface DocumentRepository {
    /**
     * The nullable result is the only way this contract signals that no Document was returned.
     */
    fun getDocument(documentId: String?): Document?
    fun getDocumentLanguages(documentIds: Set<String>?, languageCode: String?): List<DocumentLanguage>
    /**
     * The result is keyed by String, so callers look up each pair by id rather than by position;
     * the input list may itself hold null entries.
     */
    fun getDocumentPairs(documentIds: List<String?>?, primaryLanguageCode: String?, targetLanguageCode: String?): Map<String, DocumentPairView>
    fun getDocumentPairsForHomeScreenRecents(): List<DocumentPairView>
    /**
     * Unlike getAllDocumentsByCategory, this grouping takes an Int per category instead of a
     * FileStatus filter.
     */
    fun getDocumentsByCategory(maxNbrDocumentsPerCategory: Int): Map<CategoryPairView, List<DocumentPairView>>
    /**
     * A Set is returned, so each id appears at most once.
     */
    fun getAllDocumentIds(pictureBooks: Boolean): Set<String>
    fun getAvailableDocumentIds(primaryLanguageCode: String?, targetLanguageCode: String?): List<String>
    /**
     * Only this one-argument overload returns raw Document rows; the language-pair overloads below
     * return DocumentPairView.
     */
    fun getDocuments(categoryId: String?): List<Document>
    fun getDocuments(categoryId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): List<DocumentPairView>
    /**
     * Same as the three-argument overload, plus a nullable FileStatus filter.
     */
    fun getDocuments(categoryId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?): List<DocumentPairView>
    /**
     * Total and available sizes are both read from one DocumentPairView; the id-only available
     * size is declared further down.
     */
    fun getTotalDocumentFileSize(documentPairView: DocumentPairView?): Long
    fun getAvailableDocumentFileSize(documentPairView: DocumentPairView?): Long
    fun getDocumentFileSize(documentId: String?, languageCode: String?): Long
    /**
     * The three updateDocumentFileStatus overloads cover one id in one language, a set of ids
     * across a pair, and one id across a pair.
     */
    fun updateDocumentFileStatus(documentId: String?, languageCode: String?, fileStatus: FileStatus)
    fun updateDocumentFileStatus(documentIds: Set<String>?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus)
    /**
     * Takes the list of statuses to reset for a language pair and returns document ids as a Set.
     */
    fun resetDocumentFileStatuses(primaryLanguageCode: String?, targetLanguageCode: String?, fileStatuses: List<FileStatus>?): Set<String>
    /**
     * The non-null String return means an implementation has to produce some value even for a null
     * id.
     */
    fun getLogoFileIdForDocument(documentId: String?): String
    fun getAvailableDocumentFileSize(documentId: String?): Long
    /**
     * Checks a single id; getBlacklistedDocuments returns the whole set at once.
     */
    fun isBlacklistedDocument(documentId: String?): Boolean
    fun hasAvailableDocuments(primaryLanguageCode: String?, targetLanguageCode: String?): Boolean
    fun getBlacklistedDocuments(): Set<String>
    fun getAllDocumentsByCategory(fileStatus: FileStatus?): Map<CategoryPairView, List<DocumentPairView>>
    fun isPictureBookDocument(documentId: String?): Boolean
    fun hasPictureDocuments(): Boolean
    fun hasPhraseDocuments(): Boolean
    fun getAllDocumentIdsWithMissingLogos(): Set<String>
    /**
     * Both status getters return a non-null FileStatus: this one for a language pair, the next for
     * a single language.
     */
    fun getDocumentFileStatus(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): FileStatus
    fun getDocumentLanguageStatus(documentId: String?, languageCode: String?): FileStatus
    fun getCategoryIdForDocumentId(documentId: String?): String
    /**
     * Both random pickers return null when nothing is chosen.
     */
    fun getRandomPictureDocument(): DocumentPairView?
    fun getRandomPhraseDocument(): DocumentPairView?
    fun getAllDocumentLanguages(languageCode: String?): MutableMap<String, DocumentLanguage>
    fun getAllDocumentPairs(primaryLanguageCode: String?, targetLanguageCode: String?): List<DocumentPairView>
    fun getDocumentLanguage(documentId: String?, languageCode: String?): DocumentLanguage?
    fun getDocumentPair(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): DocumentPairView?
    fun getDocumentPairIfNotBlacklisted(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?): DocumentPairView?
    fun getExcludedDocumentIds(primaryLanguageCode: String?, targetLanguageCode: String?): Set<String>
    fun getPictureDocumentPairsForLanguagePairAndStatus(primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?): List<DocumentPairView>
    fun getDocumentPairsForLanguagePairAndStatus(primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus?): List<DocumentPairView>
    fun getDocumentPairsForHomeScreenTrySomethingNewPictures(): List<DocumentPairView>
    fun getLeastAccessedPictureDocuments(maxResults: Int): List<DocumentPairView>
    fun getUnaccessedPictureDocuments(): List<DocumentPairView>
    fun getLeastAccessedDocument(): DocumentPairView?
    fun getDocumentPairsForHomeScreenTrySomethingNewPhrases(): List<DocumentPairView>
    fun getDocumentPairsForLanguagePair(primaryLanguageCode: String?, targetLanguageCode: String?): List<DocumentPairView>
    fun getPictureDocumentPairsForLanguagePair(primaryLanguageCode: String?, targetLanguageCode: String?): List<DocumentPairView>
    fun getDocumentIdsByElementId(): Map<String, String>
    /**
     * Unlike getDocumentIdsByElementId, both keys and values here are nullable.
     */
    fun getCategoryIdsByDocumentId(): Map<String?,String?>
    fun updateDocumentFileStatus(documentId: String?, primaryLanguageCode: String?, targetLanguageCode: String?, fileStatus: FileStatus)
    /**
     * Both getDocumentLanguagesByStatus overloads take the status as a String rather than a
     * FileStatus; this one filters by language as well.
     */
    fun getDocumentLanguagesByStatus(languageCode: String?, fileStatus: String?): List<DocumentLanguage>
    fun getDocumentLanguagesByElementId(elementIds: Set<String>?, languageCode: String?): Map<String, DocumentLanguage>
    /**
     * Without a language code, the result groups String sets under String keys.
     */
    fun getDocumentLanguagesByStatus(fileStatus: String?): Map<String, Set<String>>
    fun documentsExist(): Boolean
}
