package org.jw.jwlanguage.data.dao.publication

import org.jw.jwlanguage.data.model.publication.SentenceTagLanguage

/**
 * Reads and writes the per-language tag rows of the publication database.
 */
interface SentenceTagLanguageDAO {
    /**
     * The rows of one language, keyed by tag id.
     */
    fun getAllSentenceTagLanguages(languageCode: String?): Map<String, SentenceTagLanguage>

    fun insertSentenceTagLanguages(sentenceTagLanguages: List<SentenceTagLanguage>)

    fun updateSentenceTagLanguages(sentenceTagLanguages: List<SentenceTagLanguage>)

    fun deleteSentenceTagLanguages(sentenceTagLanguages: List<SentenceTagLanguage>)
}
